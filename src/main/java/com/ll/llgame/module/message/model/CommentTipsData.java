package com.ll.llgame.module.message.model;

import com.chad.library.a.a.c.c_2;

/**
 * The tips row above the comment messages (CommentTipsHolder), type 3.
 */
public class CommentTipsData extends c_2 {
    private final String tips;

    public CommentTipsData(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public int g() {
        return 3;
    }
}
