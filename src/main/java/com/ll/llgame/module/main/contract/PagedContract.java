/*
 * Pairs a view that exposes its BaseView with a presenter that loads data, attaches the view and
 * takes a load callback typed to MultiItemEntity.
 */
package com.ll.llgame.module.main.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sdk.core.mvp.BaseView;

public interface PagedContract {

    interface View {
        BaseView getBaseView();
    }

    interface Presenter {
        void load();

        void attachView(View view);

        /**
         * Unlike MainContract, this loader is typed to MultiItemEntity elements.
         */
        void attachLoader(OnLoadDataCompleteCallback<MultiItemEntity> loader);
    }
}
