/*
 * An image view that loads URLs through the shared loader from ImageLoaderFactory and remembers
 * the last requested URL for getUrl. Each load overload forwards to the matching ImageLoader
 * overload. The ImageOptions overloads take only the options' placeholder resource id. The
 * DrawableLoadListener path also passes the view's roundRadius and isCircle, so the loader can
 * crop.
 */
package com.veltevio.basic_lib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.BitmapLoadListener;
import com.veltevio.basic_lib.util.glide.DrawableLoadListener;
import com.veltevio.basic_lib.util.glide.ImageLoaderFactory;
import com.xxlib.widget.RoundAngleImageView;

public class CommonImageView extends RoundAngleImageView {

    private String url;

    public CommonImageView(Context context) {
        super(context);
    }

    public CommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getUrl() {
        return url;
    }

    public void load(String url, BitmapLoadListener listener) {
        ImageLoaderFactory.getInstance().load(this, url, listener);
        // url is stored only after the loader call returns, so a call that throws, for example
        // with a null url, leaves the previous value.
        this.url = url;
    }

    public void load(String url, int placeholder) {
        // The placeholder is shown at once, before the loader runs. An id of 0 means none.
        setImageDrawable(placeholder != 0 ? getResources().getDrawable(placeholder) : null);
        // The loader receives the same id and sets it again as Glide's placeholder and error
        // image.
        ImageLoaderFactory.getInstance().load(this, url, placeholder);
        this.url = url;
    }

    public void setImage(String url) {
        ImageLoaderFactory.getInstance().load(this, url);
        this.url = url;
    }

    public void load(String url, int placeholder, BitmapLoadListener listener) {
        ImageLoaderFactory.getInstance().load(this, url, placeholder, listener);
        this.url = url;
    }

    public void load(String url, Drawable drawable, BitmapLoadListener listener) {
        ImageLoaderFactory.getInstance().load(this, url, drawable, listener);
        this.url = url;
    }

    public void load(String url, Drawable placeholder) {
        ImageLoaderFactory.getInstance().load(this, url, placeholder);
        this.url = url;
    }

    public void load(String url, Drawable placeholder, DrawableLoadListener listener) {
        // The view's own roundRadius and isCircle go to the loader, which uses them only for URLs
        // ending in ".gif" and applies the circle first.
        ImageLoaderFactory.getInstance().load(this, url, placeholder, listener, (int) roundRadius, isCircle);
        this.url = url;
    }

    public void load(String url, ImageOptions options) {
        // Only the placeholder id is taken from the options.
        load(url, options.getPlaceholderResId());
    }

    public void load(String url, ImageOptions options, BitmapLoadListener listener) {
        load(url, options.getPlaceholderResId(), listener);
    }

    public void load(String url, ImageOptions options, DrawableLoadListener listener) {
        // The id is resolved here instead of by the loader, so getDrawable throws
        // Resources.NotFoundException if the options carry 0.
        load(url, getResources().getDrawable(options.getPlaceholderResId()), listener);
    }

    public void setImage(String url, ImageOptions options, DrawableLoadListener listener) {
        // This method and the two below make the same call under different names.
        load(url, options, listener);
    }

    public void setImageWithUrl(String url, ImageOptions options, DrawableLoadListener listener) {
        load(url, options, listener);
    }

    public void loadImage(String url, ImageOptions options, DrawableLoadListener listener) {
        load(url, options, listener);
    }
}
