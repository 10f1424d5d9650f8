/*
 * Row data for blank space whose height is given in dp. The holder has to convert it to pixels.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A gap between Mine tab rows (type 3004), height in dp.
 */
public class MineBlankData extends MultiItemEntity {

    /**
     * This is in dp, not pixels; it is fixed at construction.
     */
    private final int heightDp;

    public MineBlankData(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public int getItemType() {
        return 3004;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
