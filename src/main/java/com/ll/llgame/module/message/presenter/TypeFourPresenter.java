/*
 * Message list presenter whose getType returns 4, the type MyLikeMsgActivity creates for its list.
 */
package com.ll.llgame.module.message.presenter;

import com.ll.llgame.module.message.contract.MessageListContract;

public final class TypeFourPresenter extends MessageListPresenter {

    public TypeFourPresenter(MessageListContract.View view) {
        super(view);
    }

    @Override
    protected int getType() {
        return 4;
    }
}
