/*
 * Carries one banner's proto data with a title and a subtitle for the detail list. The title and
 * subtitle start as empty strings, bannerData stays null until set, and e(), f() and d() all
 * return false.
 */
package com.ll.llgame.module.game_detail.model;

import com.game.proto.BannerProto.BannerInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class BannerItem extends MultiItemEntity {
    /**
     * Public as well as behind its getter and setter, so other code can read or replace it
     * directly.
     */
    public BannerInfo bannerData;
    private String title = "";
    private String subtitle = "";

    public final BannerInfo getBannerData() {
        return this.bannerData;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    public final void setBannerData(BannerInfo bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * Each item class here returns a different constant from getItemType().
     */
    @Override
    public int getItemType() {
        return 29;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
