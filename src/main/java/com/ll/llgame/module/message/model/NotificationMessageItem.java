package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.MessageProto;

/**
 * A notification row with a title tip (MyNotificationMessageHolder), type 1.
 */
public class NotificationMessageItem extends MultiItemEntity {
    private final MessageProto.MessageInfo data;

    public NotificationMessageItem(MessageProto.MessageInfo data) {
        this.data = data;
    }

    public MessageProto.MessageInfo getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
