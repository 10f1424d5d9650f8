/*
 * A row with no data, type 3009; it is told apart from MineUserGameData only by its type.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Stands for the user's games on the Mine tab while nobody is logged in (type 3009).
 */
public class MineUserGameNoLoginData extends MultiItemEntity {

    @Override
    public int getItemType() {
        return 3009;
    }
}
