/*
 * Immutable row data that holds one title string, set in the constructor.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The title row of the featured list (view type 77002).
 */
public class FeaturedTitleData extends MultiItemEntity {
    private final String title;

    public FeaturedTitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        // The adapter must map 77002 to the holder that draws this row.
        return 77002;
    }
}
