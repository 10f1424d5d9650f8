/*
 * Holds the title, subtitle and click listener for a text button. Each setter returns this so
 * calls can be chained, and any field left unset is null.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

public class TextButtonConfig {
    private String title;
    private String subtitle;
    private View.OnClickListener clickListener;

    public String getTitle() {
        return title;
    }

    public TextButtonConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TextButtonConfig setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public TextButtonConfig setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
