package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.ScreenshotGalleryItem;

/**
 * The banner above the goods list: the home feed's banner row (BannerHolder) in a view.
 */
public class GoodsBannerView extends FrameLayout {

    private BannerHolder holder;

    public GoodsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ScreenshotGalleryItem item) {
        if (holder == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_banner, this, false);
            addView(view);
            holder = new BannerHolder(view);
        }
        holder.setData(item);
    }
}
