/*
 * List item for a gallery of banner entries with the constant item type 1001. It holds the banner
 * list, a click listener and start and end padding, and the chained setters return this. The count
 * is read from the current list.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.game.proto.BannerProto;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotGalleryItem extends MultiItemEntity {
    private boolean checked = false;

    /**
     * Starts as an empty list, so getCount returns 0 before setItems runs.
     */
    public List<BannerProto.BannerInfo> items = new ArrayList<>();
    private View.OnClickListener clickListener;
    /**
     * Both paddings default to 0 until their setters run.
     */
    private int paddingStart = 0;
    private int paddingEnd = 0;

    /**
     * Nothing assigns a background here, so getBackground returns null.
     */
    private Drawable background = null;

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int getItemType() {
        return 1001;
    }

    public int getCount() {
        return this.items.size();
    }

    public ScreenshotGalleryItem setItems(List<BannerProto.BannerInfo> items) {
        // Stores the given list reference; passing null makes getCount throw a
        // NullPointerException.
        this.items = items;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public ScreenshotGalleryItem setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public ScreenshotGalleryItem setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public ScreenshotGalleryItem setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

}
