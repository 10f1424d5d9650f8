package com.ll.llgame.module.message.contract;

import com.sdk.core.mvp.BaseView;

/**
 * 摘要：消息页面与其presenter
 */
public interface MessageContract {

    interface View {
        /**
         * The page the requests belong to.
         */
        BaseView getRequest();
    }

    interface Presenter {
    }
}
