package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * A countdown row of the featured list (view type 77000): a title and the time it counts down to,
 * in milliseconds.
 */
public class FeaturedCountdownData extends c_2 {
    private final String title;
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
    public int g() {
        return 77000;
    }
}
