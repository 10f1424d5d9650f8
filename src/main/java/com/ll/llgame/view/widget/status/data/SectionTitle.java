/*
 * A one-field row model: setTitle returns this so a row can be built and filled in one expression,
 * and getItemType reports TYPE for every instance whatever its title.
 */
package com.ll.llgame.view.widget.status.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list row with a single tip text (view type {@link #TYPE}), shown by
 * {@link com.ll.llgame.view.widget.status.holder.NoDataViewHolder}.
 */
public class SectionTitle extends MultiItemEntity {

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
    public int getItemType() {
        return TYPE;
    }
}
