/*
 * Mutable row model for a heading in a multi-type list: callers build it with the chained setters,
 * and the view that binds it reads the values back through the getters; nothing is checked or
 * converted on the way.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;


/**
 * A title row (view type 20001): a title, an optional "more" with its click listener, and side
 * paddings. The setters return this for chaining.
 */
public class TitleData extends MultiItemEntity {
    private String title;
    /**
     * Starts false, because a boolean field does, so the "more" part stays hidden unless
     * setShowMore(true) is called; ContentTabFragment sets it false explicitly.
     */
    private boolean showMore;
    private View.OnClickListener moreClickListener;
    /**
     * Both paddings start at 0 until set and are stored exactly as given, with no unit conversion
     * here.
     */
    private int paddingStart;
    private int paddingEnd;

    @Override
    public int getItemType() {
        return 20001;
    }

    public String getTitle() {
        return title;
    }

    public TitleData setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public TitleData setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    public View.OnClickListener getMoreClickListener() {
        return moreClickListener;
    }

    public TitleData setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
        return this;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public TitleData setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public TitleData setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }
}
