/*
 * Screen listing "like" messages, backed by TypeFourPresenter. onCreate inflates the binding, then
 * builds the presenter, the title bar and the list, in that order. MessageAdapter asks for pages
 * through its OnRequestDataListener, which hands page, pageSize and the completion callback
 * straight to the presenter. An OverlayStatusView laid over the RecyclerView shows the empty text
 * and reloads the adapter when certain states are tapped. Of the MVP view methods, only getRequest
 * does anything.
 */
package com.ll.llgame.module.message.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.OnRequestDataListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import com.chad.library.adapter.base.status.OverlayStatusView;
import com.ll.llgame.databinding.ActivityMyLikeBinding;
import com.ll.llgame.module.message.contract.MessageListContract;
import com.ll.llgame.module.message.presenter.TypeFourPresenter;
import com.ll.llgame.module.message.view.adapter.MessageAdapter;
import com.ll.llgame.module.message.view.widget.MessageItemClickListener;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.GPGameTitleBar;
import com.ll.llgame.view.widget.divider.ListDivider;
import com.sdk.core.mvp.BaseView;

public final class MyLikeMsgActivity extends BaseActivity implements MessageListContract.View {
    private ActivityMyLikeBinding binding;
    private MessageListContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyLikeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        // The presenter is created before initList, so the request listener has a presenter to
        // call once the adapter starts asking for pages.
        initPresenter();
        initTitleBar();
        initList();
    }

    private void initPresenter() {
        // Passes this activity as the view, and getRequest below hands it back to the presenter.
        presenter = new TypeFourPresenter(this);
    }

    private void initTitleBar() {
        GPGameTitleBar titleBar = binding.titleBar;
        TextView midTitle = titleBar.getMidTitle();
        midTitle.setText("赞");
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    private void initList() {
        // 设置列表
        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 设置adapter
        final MessageAdapter adapter = new MessageAdapter();
        // Child-view clicks in every row go to the shared MessageItemClickListener instance.
        adapter.setOnItemChildClickListener(MessageItemClickListener.INSTANCE);
        adapter.setOnRequestDataListener(new OnRequestDataListener<MultiItemEntity>() {
            @Override
            public final void onRequestData(int page, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> onLoadDataCompleteCallback) {
                // Page requests are forwarded unchanged. Filling the list depends on the presenter
                // eventually calling onLoadDataCompleteCallback.
                presenter.loadData(page, pageSize, onLoadDataCompleteCallback);
            }
        });

        // 设置空态view
        OverlayStatusView stateView = new OverlayStatusView();
        // The cast assumes the binding root is a ViewGroup, because the overlay is attached inside
        // it on top of the list.
        ViewGroup viewGroup = (ViewGroup) binding.getRoot();
        RecyclerView recyclerList = binding.list;
        stateView.attach(viewGroup, recyclerList);
        stateView.setEmptyText("暂无点赞消息");
        stateView.setOnClickStateViewListener(new DefaultStatusView.OnClickStateViewListener() {
            @Override
            public final void onClickStateView(int state) {
                // Only states 3 and 4 trigger a reload on tap. Taps in any other state are
                // ignored.
                if (state == 3
                        || state == 4) {
                    adapter.reload();
                }
            }
        });
        // The status view is given to the adapter before setAdapter, so the adapter can use it
        // from its first load.
        adapter.setStatusView(stateView);

        // 设置adapter
        binding.list.setAdapter(adapter);

        // 设置分割线
        binding.list.addItemDecoration(new ListDivider(this));
    }

    @Override
    public BaseView getRequest() {
        // This activity is its own request view, so the presenter is tied to it.
        return this;
    }

    /**
     * This callback and the three after it are empty. The screen shows list state only through the
     * adapter's status view.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRequestSuccess() {
    }

    @Override
    public void onRequestFail() {
    }
}
