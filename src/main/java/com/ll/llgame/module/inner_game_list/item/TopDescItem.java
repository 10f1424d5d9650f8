/*
 * Row data for a list header that holds only a description string. The adapter picks its holder
 * through the type this item returns.
 */
package com.ll.llgame.module.inner_game_list.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The description at the top of an inner game list (view type 50002, TopDescViewHolder).
 */
public class TopDescItem extends MultiItemEntity {
    /**
     * Null until setDesc is called.
     */
    private String desc;

    @Override
    public int getItemType() {
        return 50002;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
