package com.ll.llgame.module.search.model;

import com.chad.library.a.a.c.c_2;

/**
 * A row of the history or hot words list: a title row or a word row (see the TYPE_ constants).
 */
public class SearchWordItem extends c_2 {
    public static final int TYPE_HISTORY_TITLE = 1;
    public static final int TYPE_HISTORY_WORD = 2;
    public static final int TYPE_HOT_TITLE = 3;
    public static final int TYPE_HOT_WORD = 4;

    private final int type;
    private final String word;

    public SearchWordItem(int type, String word) {
        this.type = type;
        this.word = word;
    }

    @Override
    public int g() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
