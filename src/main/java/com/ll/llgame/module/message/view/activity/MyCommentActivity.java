package com.ll.llgame.module.message.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d.a_2;
import com.chad.library.a.a.e_2;
import com.game.proto.CommentProto;
import com.game.proto.CommentProtos;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestCallbackWrapper;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityMyCommentBinding;
import com.ll.llgame.module.message.model.CommentMessageData;
import com.ll.llgame.module.message.model.CommentTipsData;
import com.ll.llgame.module.message.request.MyMessageRequest;
import com.ll.llgame.module.message.view.adapter.CommentMsgAdapter;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.dialog.DialogHelper;
import com.ll.llgame.view.widget.divider.ListDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘要：我的点评。The comment messages of the user, paged, under a tips row.
 */
public class MyCommentActivity extends BaseActivity {

    private ActivityMyCommentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setLeftImg(R.drawable.icon_black_back, v -> finish());
        binding.titleBar.setTitle(getString(R.string.my_comment_title));

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        final CommentMsgAdapter adapter = new CommentMsgAdapter();
        adapter.a((pageIndex, pageSize, callback) -> requestComments(pageIndex, pageSize, callback));
        a_2 stateView = new a_2();
        stateView.a((ViewGroup) binding.getRoot(), binding.list);
        stateView.a((CharSequence) getString(R.string.my_comment_empty));
        stateView.a(state -> adapter.u());
        adapter.a(stateView);
        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new ListDivider(this));
    }

    private void requestComments(final int page, int size, final e_2<c_2> callback) {
        boolean sent = MyMessageRequest.requestComments(page, size, new RequestCallbackWrapper(new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                CommentProtos.CommentProto res = (CommentProtos.CommentProto) result.data;
                if (res.getResult() != 0) {
                    callback.a();
                    return;
                }
                List<c_2> list = new ArrayList<>();
                if (page == 0 && res.getCommentListRes().getCommentsCount() > 0) {
                    list.add(new CommentTipsData(getString(R.string.comment_msg_tips)));
                }
                for (CommentProto.CommentInfo comment : res.getCommentListRes().getCommentsList()) {
                    list.add(new CommentMessageData(comment));
                }
                callback.a(list);
            }

            @Override
            public void onFailure(RequestResult result) {
                if (result.getCode() == 1001) {
                    DialogHelper.showLoginDialog(MyCommentActivity.this);
                }
                callback.a();
            }

            @Override
            public void onProgress(int current, int total) {
            }
        }, this));
        if (!sent) {
            callback.a();
        }
    }
}
