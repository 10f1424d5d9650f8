/*
 * Holds a single title string that NoDataHolder shows in its no-data text; it is empty until
 * setTitle is called. e(), f() and d() all return false, and getItemType() returns 26.
 */
package com.ll.llgame.module.game_detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class TitleItem extends MultiItemEntity {
    private String title = "";

    public final String getTitle() {
        return this.title;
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

    @Override
    public int getItemType() {
        return 26;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
