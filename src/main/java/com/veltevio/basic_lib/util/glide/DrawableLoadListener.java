/*
 * Callback that receives a loaded drawable, or null when the load failed.
 */
package com.veltevio.basic_lib.util.glide;

import android.graphics.drawable.Drawable;

public interface DrawableLoadListener {
    void onLoaded(Drawable resource);
}
