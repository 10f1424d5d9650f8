package com.ll.llgame.module.inner_game_list.item;

import com.chad.library.a.a.c.c_2;

/**
 * The description at the top of an inner game list (view type 50002, TopDescViewHolder):
 * written with setDesc, read with getText.
 */
public class TopDescItem extends c_2 {
    private String desc;

    @Override
    public int g() {
        return 50002;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getText() {
        return desc;
    }
}
