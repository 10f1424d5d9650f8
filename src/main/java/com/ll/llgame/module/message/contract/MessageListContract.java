package com.ll.llgame.module.message.contract;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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
        void loadData(int page, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback);
    }

    interface IView {
        BaseView getViewHost();
    }

    interface IPresenter {
        void requestData(int pageIndex, int pageSize, OnLoadDataCompleteCallback<MultiItemEntity> callback);
    }
}
