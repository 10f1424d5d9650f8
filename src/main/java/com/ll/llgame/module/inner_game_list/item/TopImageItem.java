package com.ll.llgame.module.inner_game_list.item;

import com.chad.library.a.a.c.c_2;

/**
 * The top image of an inner game list (view type 50001, TopImageViewHolder).
 */
public class TopImageItem extends c_2 {
    private String imageUrl;

    @Override
    public int g() {
        return 50001;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
