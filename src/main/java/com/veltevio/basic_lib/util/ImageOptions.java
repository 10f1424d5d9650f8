/*
 * Carries one setting, the placeholder resource id; every static factory builds a fresh instance
 * with the library's default placeholder.
 */
package com.veltevio.basic_lib.util;

import com.veltevio.basic_lib.R;

/**
 * How {@link com.veltevio.basic_lib.widget.CommonImageView} loads a picture: the placeholder
 * shown while it loads and when it fails.
 */
public class ImageOptions {

    /**
     * Final and set only by the constructor, so an instance never changes.
     */
    private final int placeholderRes;

    public ImageOptions(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    /**
     * The placeholder drawable resource id.
     */
    public int getPlaceholderResId() {
        return placeholderRes;
    }

    /**
     * The placeholder of the default options.
     */
    public static int getPlaceholderRes() {
        return R.drawable.ui_image_placeholder;
    }

    public static ImageOptions getDefault() {
        return new ImageOptions(getPlaceholderRes());
    }

    /**
     * defaultOptions, create and the icon and large variants all return getDefault(), so they
     * differ in nothing, not even the placeholder.
     */
    public static ImageOptions defaultOptions() {
        return getDefault();
    }

    public static ImageOptions create() {
        return getDefault();
    }

    public static ImageOptions getIconDefault() {
        return getDefault();
    }

    public static ImageOptions getIconOptions() {
        return getDefault();
    }

    public static ImageOptions getLarge() {
        return getDefault();
    }
}
