/*
 * Message list presenter subclass that fixes the message type returned by getType to 3.
 */
package com.ll.llgame.module.message.presenter;

import com.ll.llgame.module.message.contract.MessageListContract;

public final class TypeThreePresenter extends MessageListPresenter {
    public TypeThreePresenter(MessageListContract.View view) {
        super(view);
    }

    @Override
    protected int getType() {
        return 3;
    }
}
