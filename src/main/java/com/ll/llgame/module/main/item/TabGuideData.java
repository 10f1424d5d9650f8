/*
 * Immutable row data: a text and a URL, both set in the constructor.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The guide line at the foot of the Mine tab (type 3007): a text and the web page it opens.
 */
public class TabGuideData extends MultiItemEntity {

    private final String text;
    /**
     * The URL is stored as given; nothing here checks it.
     */
    private final String url;

    public TabGuideData(String text, String url) {
        this.text = text;
        this.url = url;
    }

    @Override
    public int getItemType() {
        // The Mine tab adapter must map 3007 to the holder that shows this text and link.
        return 3007;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
