/*
 * Connects the screen for choosing a sub-account to sell with its presenter. attachView binds the
 * view to the presenter and detachView releases it. The two loaders deliver grouped list entries
 * to a callback: one loads a single game's sub-accounts, the other loads paged sub-accounts across
 * all games.
 */
package com.ll.llgame.module.exchange.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sdk.core.mvp.BaseView;

/**
 * 选择要出售的小号
 */
public interface SaleAccountContract {

    interface SaleAccountView extends BaseView {
        /**
         * Shows the first-time guide over the list.
         */
        void showSaleGuide();

        BaseView getLoadingView();
    }

    interface SaleAccountPresenterApi {
        void attachView(SaleAccountView view);

        void detachView();

        /**
         * The sellable sub-accounts of one game, as groups.
         */
        void loadAccounts(long gameId, OnLoadDataCompleteCallback<MultiItemEntity> callback);

        /**
         * One page of the sellable sub-accounts of all games, as groups.
         */
        void loadPage(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback);
    }
}
