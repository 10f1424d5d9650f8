/*
 * Pairs a view that exposes its BaseView with a presenter that attaches and detaches it and takes
 * an untyped load callback.
 */
package com.ll.llgame.module.main.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.sdk.core.mvp.BaseView;

public interface MainContract {

    interface View {
        BaseView getBaseView();
    }

    interface Presenter {
        void detachView();

        void attachView(View view);

        void attachLoader(OnLoadDataCompleteCallback loader);
    }
}
