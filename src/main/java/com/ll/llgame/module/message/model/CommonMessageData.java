package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.MessageProto;

/**
 * A message row: 6 a notice (NoticeMessageHolder), 8 a message that jumps (CommonMessageHolder).
 */
public class CommonMessageData extends MultiItemEntity {
    private final MessageProto.MessageInfo data;
    private final int type;

    public CommonMessageData(MessageProto.MessageInfo data, int type) {
        this.data = data;
        this.type = type;
    }

    public MessageProto.MessageInfo getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
