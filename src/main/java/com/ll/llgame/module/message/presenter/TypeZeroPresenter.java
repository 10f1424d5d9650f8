/*
 * Message list presenter subclass that fixes the message type returned by getType to 0.
 */
package com.ll.llgame.module.message.presenter;

import com.ll.llgame.module.message.contract.MessageListContract;

public final class TypeZeroPresenter extends MessageListPresenter {
    public TypeZeroPresenter(MessageListContract.View view) {
        super(view);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
