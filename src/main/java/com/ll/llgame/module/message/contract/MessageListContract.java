package com.ll.llgame.module.message.contract;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.e_2;
import com.sdk.core.mvp.BaseView;

/**
 * 摘要：消息列表。View/Presenter: message lists of one message type; IView/IPresenter: the Q&A
 * lists.
 */
public interface MessageListContract {

    interface View extends MessageContract.View {
        void showLoading();

        void hideLoading();

        void onRequestSuccess();

        void onRequestFail();
    }

    interface Presenter extends MessageContract.Presenter {
        /**
         * Loads page {@code page} (0, 1, 2 ...) and ends in one call of the callback.
         */
        void loadData(int page, int pageSize, e_2<c_2> callback);
    }

    interface IView {
        BaseView getViewHost();
    }

    interface IPresenter {
        void requestData(int pageIndex, int pageSize, e_2<c_2> callback);
    }
}
