package com.ll.llgame.module.exchange.model;

import com.chad.library.a.a.c.c_2;

/**
 * The release date row of a goods detail (type 104); releaseTime in seconds.
 */
public class ReleaseDateItem extends c_2 {
    private final long releaseTime;

    public ReleaseDateItem(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    @Override
    public int g() {
        return 104;
    }
}
