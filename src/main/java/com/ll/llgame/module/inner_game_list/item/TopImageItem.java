/*
 * Row data for a list header that holds only an image URL. The adapter picks its holder through
 * the type this item returns.
 */
package com.ll.llgame.module.inner_game_list.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The top image of an inner game list (view type 50001, TopImageViewHolder).
 */
public class TopImageItem extends MultiItemEntity {
    /**
     * Null until setImageUrl is called.
     */
    private String imageUrl;

    @Override
    public int getItemType() {
        return 50001;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
