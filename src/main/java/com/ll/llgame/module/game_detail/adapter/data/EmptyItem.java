package com.ll.llgame.module.game_detail.adapter.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row saying there is nothing to show, with its text.
 */
public final class EmptyItem extends MultiItemEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 18;
    }
}
