package com.ll.llgame.module.message.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The tips row above the comment messages (CommentTipsHolder), type 3.
 */
public class CommentTipsData extends MultiItemEntity {
    private final String tips;

    public CommentTipsData(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
