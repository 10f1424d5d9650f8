/*
 * Immutable row data: a title and an end time. Both are set in the constructor and can't be
 * changed afterwards.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A countdown row of the featured list (view type 77000): a title and the time it counts down to,
 * in milliseconds.
 */
public class FeaturedCountdownData extends MultiItemEntity {
    private final String title;
    /**
     * The end time is kept exactly as given; nothing here compares it with the current time.
     */
    private final long endTime;

    public FeaturedCountdownData(String title, long endTime) {
        this.title = title;
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int getItemType() {
        // The adapter must map 77000 to the holder that draws this row.
        return 77000;
    }
}
