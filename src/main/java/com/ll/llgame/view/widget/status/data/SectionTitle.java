package com.ll.llgame.view.widget.status.data;

import com.chad.library.a.a.c.c_2;

/**
 * A list row with a single tip text (view type {@link #TYPE}), shown by
 * {@link com.ll.llgame.view.widget.status.holder.NoDataViewHolder}.
 */
public class SectionTitle extends c_2 {

    public static final int TYPE = 9999;

    private String title;

    public String getTitle() {
        return title;
    }

    public SectionTitle setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int g() {
        return TYPE;
    }
}
