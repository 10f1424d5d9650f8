/*
 * Comment tab of the game detail page: comments are paged through SubCommentPresenter into a
 * GameDetailAdapter. The list is reloaded on a login state change, on an AddCommentSuccessEvent
 * delivered on the main thread, or when the presenter calls refreshList. The fragment registers on
 * EventBus in onCreate and unregisters in onDestroy, and its login listener lives from onFirstShow
 * to onDestroy. Reloads are skipped until the adapter has a RecyclerView, which the base class
 * sets in onFirstShow.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.core.login.LoginManager;
import com.ll.llgame.core.login.LoginStateListener;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.game_detail.adapter.GameDetailAdapter;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailCommentHolder;
import com.ll.llgame.module.game_detail.contract.CommentContract;
import com.ll.llgame.module.game_detail.presenter.SubCommentPresenter;
import com.xxlib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CommentFragment extends BaseDetailFragment
        implements LoginStateListener, CommentContract.CommentView {
    /**
     * One adapter instance for the fragment's whole life, so the base class's repeated
     * createAdapter calls all configure the same list.
     */
    private final GameDetailAdapter adapter = new GameDetailAdapter();
    private CommentContract.CommentPresenter presenter;
    private HashMap viewCache;

    @Override
    public BaseQuickAdapter createAdapter() {
        return this.getCommentAdapter();
    }

    @Override
    protected CharSequence getEmptyHint() {
        return "";
    }

    protected GameDetailAdapter getCommentAdapter() {
        return this.adapter;
    }

    @Override
    public void loadData(int index, int limit, OnLoadDataCompleteCallback<?> onLoadDataCompleteCallback) {
        this.presenter.loadComments(index, limit, onLoadDataCompleteCallback);
    }

    /**
     * getRecyclerView is null until onFirstShow attaches the adapter, so any call made before the
     * tab is first shown does nothing.
     */
    public void refreshComments() {
        if (this.getCommentAdapter().getRecyclerView() != null) {
            this.getCommentAdapter().reload();
        }

    }

    @Override
    public void refreshList() {
        // Existing rows are dropped first, so the list is empty when the reload asks for data
        // again.
        this.getCommentAdapter().setNewData((List) (new ArrayList()));
        this.refreshComments();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // The listener is added here and removed again in onDestroy.
        LoginManager.getInstance().addLoginStateListener(this);
    }

    @Override
    protected void createPresenter() {
        // Runs from the base initViews after the arguments are parsed. getSoftData therefore
        // already holds the parsed detail, or null if none was passed or parsing failed.
        this.presenter = new SubCommentPresenter();
        this.presenter.attachView(this);
        this.presenter.bindSoftData(this.getSoftData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy relies on createPresenter having run, since presenter is only assigned there. refresh
        // runs before the listener is removed.
        this.presenter.refresh();
        LoginManager.getInstance().removeLoginStateListener(this);
        EventBus.getDefault().unregister(this);
        this.clearViewCache();
    }

    @Override
    public void onLoginStateChanged(int newStatus) {
        // Only states 1 and 2 reload the comments; any other value is ignored.
        switch (newStatus) {
            case 1:
            case 2:
                this.refreshComments();
                break;
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onAddCommentSuccessEvent(AccountEvents.AddCommentSuccessEvent event) {
        // A null event is ignored; any non-null event reloads the list, whatever its content.
        if (event == null) {
            return;
        }
        this.refreshComments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.getBinding().gameDetailSubBaseRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // A null holder from the lookup fails the instanceof check, so that item gets no
                // offset. GameDetailCommentHolder items get a 10 dp bottom gap, converted to
                // pixels.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
                if (holder instanceof GameDetailCommentHolder) {
                    outRect.bottom = DensityUtils.dip2px(CommentFragment.this.getContext(), 10.0F);
                }

            }
        });
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
