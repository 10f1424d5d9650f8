/*
 * Pairs the recycle records screen with its presenter. The presenter receives the view through
 * attachView, loads records page by page into a callback, and recycles or redeems single accounts.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.sdk.core.mvp.BaseView;

/**
 * 回收记录
 */
public interface RecycleRecordContract {

    interface RecycleView {
        /**
         * A request finished: the view drops its loading state.
         */
        void cancel();

        BaseView getLifecycleProvider();
    }

    interface RecyclePresenter {
        void attachView(RecycleView view);

        /**
         * page and pageSize pick the slice, and the results go to the callback rather than to the
         * view.
         */
        void loadRecycleRecords(int page, int pageSize, OnLoadDataCompleteCallback<?> callback);

        /**
         * Recycles the sub-account accountId, or redeems it when it was recycled; the outcome is
         * posted as an AccountEvents.AccountRedemptionEvent.
         */
        void recycleAccount(long accountId);
    }
}
