/*
 * Builds the feed list in onCreateView and lets DiscoverPresenter fill it: the adapter's page
 * requests go to presenter.attachLoader together with the adapter's callback. The event bus
 * registration lasts from onCreate to onDestroy, longer than the view, which is why the handlers
 * check the view fields first. Besides posting scroll events for the floating gift, it scrolls to
 * the top when the guide appears and drops NewUserVoucherData rows once the voucher is claimed.
 */
package com.ll.llgame.module.main.view.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.common.view.fragment.BaseFragment;
import com.ll.llgame.module.main.discover.DiscoverPresenter;
import com.ll.llgame.module.main.item.NewUserVoucherData;
import com.ll.llgame.module.main.contract.MainContract;
import com.ll.llgame.module.main.view.adapter.MainMultiAdapter;
import com.sdk.core.mvp.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Iterator;

/**
 * The 推荐 tab of the discover pager: the home feed of DiscoverPresenter in a MainMultiAdapter.
 * Scrolling up posts ScrollUpEvent, scrolling down HideMainFloatAdEvent.
 */
public class NewUserVoucherGuideSubscriber extends BaseFragment implements MainContract.View, BaseView {
    private final DiscoverPresenter presenter = new DiscoverPresenter();
    private RecyclerView recyclerView;
    private MainMultiAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events can arrive before
        // onCreateView has set recyclerView and adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MainMultiAdapter();
        DefaultStatusView stateView = new DefaultStatusView();
        stateView.init(inflater.getContext());
        stateView.setOnClickStateViewListener(state -> adapter.reload());
        adapter.setStatusView(stateView);
        // The feed comes in one page.
        adapter.setLoadMoreEnabled(false);
        // The contract's order: attachView, then attachLoader fetches the feed.
        presenter.attachView(this);
        // page and pageSize are ignored: every load, first or repeated, goes to attachLoader with
        // the adapter's callback.
        adapter.setOnRequestDataListener((page, pageSize, callback) -> presenter.attachLoader(callback));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only the direction matters: any upward scroll posts ScrollUpEvent and any
                // downward one HideMainFloatAdEvent, while dy == 0, as after a layout pass, posts
                // nothing.
                if (dy < 0) {
                    EventBus.getDefault().post(new AccountEvents.ScrollUpEvent());
                } else if (dy > 0) {
                    EventBus.getDefault().post(new AccountEvents.HideMainFloatAdEvent());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter lets go of the view here, while the fragment and its bus registration may
        // live on until onDestroy.
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseView getBaseView() {
        return this;
    }

    @Override
    public void onPageRefresh() {
        // Checking adapter also covers recyclerView, because onCreateView sets both together.
        if (adapter != null) {
            recyclerView.scrollToPosition(0);
            adapter.reload();
        }
    }

    /** The guide shows the gift on top of the feed's start. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNewUserVoucherGuideEvent(AccountEvents.ShowNewUserVoucherGuideEvent event) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** The voucher was claimed: the new-user row leaves the feed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveNewUserVoucherEvent(AccountEvents.RemoveNewUserVoucherEvent event) {
        if (adapter == null) {
            return;
        }
        // Removal goes through the iterator so the list can change while it is walked; every
        // NewUserVoucherData row is removed, not just the first.
        Iterator<MultiItemEntity> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof NewUserVoucherData) {
                iterator.remove();
            }
        }
        // A full refresh, since the removed positions are not tracked.
        adapter.notifyDataSetChanged();
    }
}
