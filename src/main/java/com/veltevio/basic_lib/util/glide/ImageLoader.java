package com.veltevio.basic_lib.util.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Loads images into any View. A plain View gets the image as its background. Listeners receive
 * null when loading fails. A placeholder resource id of 0 means none. A uri ending in ".gif" is
 * loaded as a drawable, and any other uri as a bitmap.
 */
public interface ImageLoader {

    /**
     * Load image using Glide
     * @param imgView
     * @param uri
     */
    void load(View imgView, String uri);

    /**
     * Load image using Glide
     * @param imgView
     * @param uri
     * @param listener 读取图片的回调
     */
    void load(View imgView, String uri, BitmapLoadListener listener);

    /**
     * Load image using Glide
     * @param imgView
     * @param uri
     * @param defaultResId 默认图片的资源ID
     */
    void load(View imgView, String uri, int defaultResId);
    /**
     * Load image using Glide
     * @param imgView
     * @param uri
     * @param placeholderDrawable 默认图片的drawable
     */
    void load(View imgView, String uri, Drawable placeholderDrawable);

    /**
     * Loads without a target view. The listener gets the bitmap or null.
     */
    void loadBitmap(String url, BitmapLoadListener listener);

    /**
     * Load image using Glide
     * @param imgView
     * @param uri
     * @param placeholderDrawable 默认图片的drawable
     * @param listener 读取图片的回调
     */
    void load(View imgView, String uri, Drawable placeholderDrawable, BitmapLoadListener listener);

    /**
     * Load image using Glide
     * @param imgView
     * @param uri
     * @param placeholderResId 默认图片的资源ID
     * @param listener 读取图片的回调
     */
    void load(View imgView, String uri, int placeholderResId, BitmapLoadListener listener);

    /**
     * Load image using Glide
     * @param view
     * @param uri
     * @param placeholderDrawable 默认图片的drawable
     * @param listener 读取图片的回调
     * @param radius 要进行圆角切割的圆角尺寸
     * @param circleCrop 是否要进行圆切, 圆切的尺寸为图片最小边
     */
    void load(View view, String uri, Drawable placeholderDrawable,
                     final DrawableLoadListener listener, int radius, boolean circleCrop);
}
