/*
 * Carries the goods' release time for its own row, which AccountDetailPresenter.goodsRows adds
 * after the image rows.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The release date row of a goods detail (type 104); releaseTime in seconds.
 */
public class ReleaseDateItem extends MultiItemEntity {
    /**
     * Taken as is from AccountInfo; no unit conversion happens here.
     */
    private final long releaseTime;

    public ReleaseDateItem(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    @Override
    public int getItemType() {
        return 104;
    }
}
