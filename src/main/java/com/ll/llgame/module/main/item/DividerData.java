/*
 * A row with no data of its own; only its type, 1006, chooses the holder.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The row that ends a feed (view type 1006, MainBottomTipsHolder).
 */
public class DividerData extends MultiItemEntity {
    @Override
    public int getItemType() {
        // This number has to match the view type that the feed's adapter maps to its holder.
        return 1006;
    }
}
