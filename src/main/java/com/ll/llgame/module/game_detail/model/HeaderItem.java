package com.ll.llgame.module.game_detail.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;


/**
 * limit has no setter, so getLimit() always returns 0. spanCount and offset start at 0, and both
 * buttons may be null.
 */
public final class HeaderItem extends MultiItemEntity {
    private int limit;
    private ButtonInfo leftButton;
    private int offset;
    private ButtonInfo rightButton;
    private int spanCount;
    private String title;

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    /**
     * d() returns true here, while e() and f() return false.
     */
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

    public final void setTitle(String str) {
        this.title = str;
    }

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

    public final void setSpanCount(int i) {
        this.spanCount = i;
    }

    public final int getSpanCount() {
        return this.spanCount;
    }

    public final void setOffset(int i) {
        this.offset = i;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getLimit() {
        return this.limit;
    }

    /**
     * Holds the text and click listener for one header button. Either may be null if its setter is
     * never called.
     */
    public static final class ButtonInfo {
        private String text;
        private View.OnClickListener listener;

        public final String getText() {
            return this.text;
        }

        public final void setText(String str) {
            this.text = str;
        }

        public final void setListener(View.OnClickListener onClickListener) {
            this.listener = onClickListener;
        }

        public final View.OnClickListener getListener() {
            return this.listener;
        }
    }
}
