/*
 * Sets the contract between the search screen and its presenter. The view must be attached before
 * loadData or any request, and detached when the screen goes away. The presenter fills the history
 * and hot lists and delivers results and suggestions through the single showSuggestList method.
 */
package com.ll.llgame.module.search.presenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ll.llgame.module.main.item.SearchResultItem;
import com.sdk.core.mvp.BaseView;

import java.util.List;

/**
 * The search screen and its presenter: history and hot words before a search, then result pages
 * and suggestions in the result list.
 */
public interface SearchContract {

    interface SearchView {
        /**
         * Receives an empty list when there is no history, and then no title row.
         */
        void showHistoryList(List<MultiItemEntity> list);

        /**
         * Receives null when the request failed or could not be sent, and an empty list when the
         * server returned no games.
         */
        void showHotList(List<MultiItemEntity> list);

        /** Result pages and suggestions; null when the request failed. */
        void showSuggestList(List<SearchResultItem> list);

        void showEmptyState();

        /**
         * The presenter clears this adapter's data directly when the history is deleted.
         */
        BaseQuickAdapter getHistoryAdapter();

        BaseView getPageView();
    }

    interface SearchPresenter {
        /**
         * Also registers the presenter for events, so call it before any event the presenter
         * should handle.
         */
        void attachView(SearchView view);

        /** Shows the history kept on the device and asks for the hot words. */
        void loadData();

        /** Asks for one page (from 0) of the results of a keyword. */
        void requestSearchResult(int page, String keyword);

        /** Records a searched keyword in the history. */
        void search(String keyword);

        /**
         * After this, replies still in flight are dropped and events are no longer received.
         */
        void detachView();
    }
}
