/*
 * Shows the user's comment messages as a paged list. onCreate wires a CommentMsgAdapter so that
 * its page requests go to requestComments, and lays an overlay status view over the list whose tap
 * reloads the adapter. requestComments sends one MyMessageRequest page and turns the reply into
 * rows. It puts a single CommentTipsData row before the comments of the first page only. Each
 * branch it shows ends by calling the adapter's completion callback.
 */
package com.ll.llgame.module.message.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.OverlayStatusView;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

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

    /**
     * Set in onCreate before any other use; the views of the layout are reached only through it.
     */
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
        adapter.setOnRequestDataListener((pageIndex, pageSize, callback) -> requestComments(pageIndex, pageSize, callback));
        OverlayStatusView stateView = new OverlayStatusView();
        // The status view is laid over binding.list inside the root, so the cast requires the root
        // to be a ViewGroup.
        stateView.attach((ViewGroup) binding.getRoot(), binding.list);
        stateView.setEmptyText(getString(R.string.my_comment_empty));
        // A tap on the status view asks the adapter for its data again, and that data comes back
        // through requestComments.
        stateView.setOnClickStateViewListener(state -> adapter.reload());
        adapter.setStatusView(stateView);
        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new ListDivider(this));
    }

    /**
     * page is the adapter's page index and is compared with 0 to find the first page; size is
     * passed through unchanged.
     */
    private void requestComments(final int page, int size, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        boolean sent = MyMessageRequest.requestComments(page, size, new RequestCallbackWrapper(new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                CommentProtos.CommentProto res = (CommentProtos.CommentProto) result.data;
                // A non-zero result code in the reply body counts as a failed load, even though
                // the request itself came back.
                if (res.getResult() != 0) {
                    callback.onFailure();
                    return;
                }
                List<MultiItemEntity> list = new ArrayList<>();
                // The tips row goes only on page 0 and only when that page has comments, so an
                // empty first page yields an empty list. Example: page 0 with 3 comments gives 4
                // rows; page 1 with 3 comments gives 3.
                if (page == 0 && res.getCommentListRes().getCommentsCount() > 0) {
                    list.add(new CommentTipsData(getString(R.string.comment_msg_tips)));
                }
                for (CommentProto.CommentInfo comment : res.getCommentListRes().getCommentsList()) {
                    list.add(new CommentMessageData(comment));
                }
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(RequestResult result) {
                // Failure code 1001 also opens the login dialog; the load is reported as failed in
                // every case.
                if (result.getCode() == 1001) {
                    DialogHelper.showLoginDialog(MyCommentActivity.this);
                }
                callback.onFailure();
            }

            @Override
            public void onProgress(int current, int total) {
            }
        }, this));
        // When requestComments returns false, the load is ended here as a failure.
        if (!sent) {
            callback.onFailure();
        }
    }
}
