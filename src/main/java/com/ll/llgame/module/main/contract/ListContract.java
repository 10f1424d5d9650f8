package com.ll.llgame.module.main.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.common.base.data.ItemData;
import com.game.proto.ListProtos;
import com.sdk.core.mvp.BaseView;

import java.util.List;

public interface ListContract {

    interface View {
        void showLoading();

        void showList(List<ListProtos.Subject> subjects);

        void hideLoading();

        void showError(String error);

        BaseView getBaseView();
    }

    /**
     * The goods list page: search key, banner, top list and the loading dialog of a refresh.
     */
    interface GoodsView {
        void showSearchKey(String key);

        void updateBanner();

        void hideLoading();

        void hideTopList();

        void showTopList(List<ItemData> dataList);

        BaseView getBaseView();
    }

    /**
     * Presenter for the subject list. It exposes both a full load and a paged load.
     */
    interface Presenter {
        void load();

        void attachView(GoodsView view);

        void loadTopData();

        /**
         * page is the page index (0, 1, 2, ...), pageSize the items per page.
         */
        void loadPage(int page, int pageSize, OnLoadDataCompleteCallback onLoadDataCompleteCallback);

        void release();
    }
}
