/*
 * Immutable list entry for the history and hot word lists. The adapters use its type to choose
 * between title and word rows, and the holders show its word.
 */
package com.ll.llgame.module.search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the history or hot words list: a title row or a word row (see the TYPE_ constants).
 */
public class SearchWordItem extends MultiItemEntity {
    public static final int TYPE_HISTORY_TITLE = 1;
    public static final int TYPE_HISTORY_WORD = 2;
    public static final int TYPE_HOT_TITLE = 3;
    public static final int TYPE_HOT_WORD = 4;

    /**
     * Stored as given and not checked against the TYPE_ constants; adapters send any unknown value
     * to a word row.
     */
    private final int type;
    /**
     * For title rows this holds the title text, not a search word.
     */
    private final String word;

    public SearchWordItem(int type, String word) {
        this.type = type;
        this.word = word;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getWord() {
        return word;
    }
}
