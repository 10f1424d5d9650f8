/*
 * Wraps one ListProtos.Subject so it can be passed around as a list entry; getSubject returns that
 * same object.
 */
package com.common.base.data;

import com.game.proto.ListProtos;

/**
 * One entry of the goods top list: a goods item shown by GoodsTopListView.
 */
public class ItemData {

    private ListProtos.Subject subject;

    public ItemData(ListProtos.Subject subject) {
        this.subject = subject;
    }

    public ListProtos.Subject getSubject() {
        return subject;
    }
}
