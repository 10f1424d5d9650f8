package com.ll.llgame.module.game_detail.model;

import com.chad.library.a.a.c.c_2;

/**
 * title starts empty, so an unset title shows as an empty string in NoDataHolder.
 */
public final class TitleItem extends c_2 {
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
    public int g() {
        return 26;
    }

    public final void setTitle(String str) {
        this.title = str;
    }
}
