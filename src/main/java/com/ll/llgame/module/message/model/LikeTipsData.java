package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;

/**
 * The like tips row (LikeTipsHolder), type 7.
 */
public class LikeTipsData extends c_2 {
    private final int unreadCount;

    public LikeTipsData(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int g() {
        return 7;
    }
}
