package com.ll.llgame.module.game_detail.adapter.data;

import com.chad.library.a.a.c.c_2;

/**
 * A row saying there is nothing to show, with its text.
 */
public final class EmptyItem extends c_2 {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int g() {
        return 18;
    }
}
