package com.ll.llgame.module.message.model;

import android.text.TextUtils;

import com.game.proto.MessageProto;

/**
 * 摘要：消息转换成列表项。A message with a jump (action data type set) is a CommonMessageData of
 * type 8; one with a title tip a NotificationMessageItem (type 1); any other a notice (type 6).
 */
public class MessageConverter {

    public Object convert(MessageProto.MessageInfo info) {
        if (info.getAction().getDataType() != 0) {
            return new CommonMessageData(info, 8);
        }
        if (!TextUtils.isEmpty(info.getTitleTips())) {
            return new NotificationMessageItem(info);
        }
        return new CommonMessageData(info, 6);
    }
}
