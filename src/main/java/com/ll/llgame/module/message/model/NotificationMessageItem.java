package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.MessageProto;

/**
 * A notification row with a title tip (MyNotificationMessageHolder), type 1.
 */
public class NotificationMessageItem extends c_2 {
    private final MessageProto.MessageInfo data;

    public NotificationMessageItem(MessageProto.MessageInfo data) {
        this.data = data;
    }

    public MessageProto.MessageInfo getData() {
        return data;
    }

    @Override
    public int g() {
        return 1;
    }
}
