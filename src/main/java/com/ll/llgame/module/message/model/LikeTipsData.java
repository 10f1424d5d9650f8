package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The like tips row (LikeTipsHolder), type 7.
 */
public class LikeTipsData extends MultiItemEntity {
    private final int unreadCount;

    public LikeTipsData(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
