/*
 * Describes a list header made of a title, optional left and right buttons and top and side
 * padding values stored as given. Each button pairs a text with a click listener. e() and f()
 * return false, d() returns true, and getItemType() returns 6, while the title stays null until
 * set.
 */
package com.ll.llgame.module.game_detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;


/**
 * limit has no setter, so getLimit() always returns 0. topPadding and sidePadding start at 0, and
 * both buttons may be null.
 */
public final class HeaderItem extends MultiItemEntity {
    private int limit;
    private ButtonInfo leftButton;
    private int sidePadding;
    private ButtonInfo rightButton;
    private int topPadding;
    private String title;

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces any earlier left button, and passing null removes it, so code that reads
     * getLeftButton() must handle null.
     */
    public final void setLeftButton(ButtonInfo buttonInfo) {
        this.leftButton = buttonInfo;
    }

    public final ButtonInfo getLeftButton() {
        return this.leftButton;
    }

    public final void setRightButton(ButtonInfo buttonInfo) {
        this.rightButton = buttonInfo;
    }

    public final ButtonInfo getRightButton() {
        return this.rightButton;
    }

    /**
     * No unit or range is checked; getTopPadding() returns the value unchanged.
     */
    public final void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public final int getTopPadding() {
        return this.topPadding;
    }

    public final void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public final int getSidePadding() {
        return this.sidePadding;
    }

    public final int getLimit() {
        return this.limit;
    }

    /**
     * A plain pair of label text and click listener, both null until set; it holds no reference
     * back to its header.
     */
    public static final class ButtonInfo {
        private String text;
        private View.OnClickListener listener;

        public final String getText() {
            return this.text;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setListener(View.OnClickListener onClickListener) {
            this.listener = onClickListener;
        }

        public final View.OnClickListener getListener() {
            return this.listener;
        }
    }
}
