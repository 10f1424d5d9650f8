/*
 * Callback that receives a loaded bitmap, or null when the load failed.
 */
package com.veltevio.basic_lib.util.glide;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onFinish(Bitmap bitmap);
}
