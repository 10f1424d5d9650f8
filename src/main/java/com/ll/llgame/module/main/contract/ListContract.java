package com.ll.llgame.module.main.contract;

import com.sdk.core.ListProtos;
import com.sdk.core.mvp.BaseView;

import java.util.List;

public interface ListContract {

    interface View2 {
        void showLoading();

        void showList(List<ListProtos.Subject> subjects);

        void hideLoading();

        void showError(String error);

        BaseView getBaseView();
    }

    /**
     * Presenter for the subject list. It exposes both a full load and a paged load.
     */
    interface Presenter {
        void load();

        void attachView(View2 view2);

        /**
         * This takes pageSize before page, which is the reverse of InnerGameListContract.loadData.
         * Keep the argument order straight when calling it.
         */
        void loadPage(int pageSize, int page, com.chad.library.a.a.e_2 onLoadDataCompleteCallback);

        void release();
    }
}
