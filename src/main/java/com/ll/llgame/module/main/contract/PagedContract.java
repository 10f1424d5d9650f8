package com.ll.llgame.module.main.contract;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.sdk.core.mvp.BaseView;

public interface PagedContract {

    interface View2 {
        BaseView getBaseView();
    }

    interface Presenter {
        void load();

        void attachView(View2 view2);

        /**
         * Unlike MainContract, this loader is typed to c_2 elements.
         */
        void attachLoader(e_2<c_2> loader);
    }
}
