/*
 * Holds a single tip text that TipsHolder displays; the constructor fixes it, since there is no
 * setter. d() returns true, e() and f() return false, and getItemType() returns 8.
 */
package com.ll.llgame.module.game_detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class TipsItem extends MultiItemEntity {
    private String text;

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public int getItemType() {
        return 8;
    }

    public final String getText() {
        return this.text;
    }

    public TipsItem(String text) {
        this.text = text;
    }
}
