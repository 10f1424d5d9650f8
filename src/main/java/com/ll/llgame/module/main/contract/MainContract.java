package com.ll.llgame.module.main.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.sdk.core.mvp.BaseView;

/**
 * The presenter receives its view and its loader through separate attach methods.
 */
public interface MainContract {

    interface View2 {
        BaseView getBaseView();
    }

    interface Presenter {
        void load();

        void attachView(View2 view2);

        void attachLoader(OnLoadDataCompleteCallback loader);
    }
}
