package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

/**
 * The title row of the featured list (view type 77002).
 */
public class FeaturedTitleData extends c_2 {
    private final String title;

    public FeaturedTitleData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int g() {
        return 77002;
    }
}
