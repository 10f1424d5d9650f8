/*
 * Abstract base presenter that keeps its view behind a ViewProxy, which is filled in by the
 * constructor. Subclasses reach the view through getViewProxy, and the proxy forwards getRequest
 * to the wrapped view.
 */
package com.ll.llgame.module.message.presenter;

import com.ll.llgame.module.message.contract.MessageContract;
import com.sdk.core.mvp.BaseView;

/**
 * 摘要：消息列表presenter
 */
public abstract class MessagePresenter implements MessageContract.Presenter {
    private ViewProxy viewProxy = new ViewProxy();

    public MessagePresenter(MessageContract.View view) {
        viewProxy.setView(view);
    }

    protected final ViewProxy getViewProxy() {
        return viewProxy;
    }

    /**
     * Forwards contract calls to whatever view setView last stored. Until setView is called, view
     * is null.
     */
    public static final class ViewProxy implements MessageContract.View {
        private MessageContract.View view;

        public final void setView(MessageContract.View view) {
            this.view = view;
        }

        @Override
        public BaseView getRequest() {
            return this.view.getRequest();
        }
    }
}
