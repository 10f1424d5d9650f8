/*
 * Redraws a bitmap through a shader into a new ARGB_8888 bitmap of the same size, clipped to a
 * rounded rectangle whose corner radius follows the icon style. The source bitmap is left as it
 * is, and the corners of the new one stay transparent.
 */
package com.ll.llgame.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Game icons drawn by their icon style: 0 as they are, 1 with rounded corners (a fifth of the
 * side), 2 as a circle.
 */
public class ImageRoundUtil {

    private ImageRoundUtil() {
    }

    public static Bitmap round(int iconStyle, Bitmap bitmap) {
        // A null bitmap, or a style of 0 or below, comes back unchanged and no copy is made.
        if (bitmap == null || iconStyle <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Style 2 takes half the shorter side and any other positive style a fifth, so a 100x80
        // bitmap gets a radius of 40 or 16. Half the shorter side makes a square a circle, but a
        // wider bitmap gets round ends.
        float radius = iconStyle == 2 ? Math.min(width, height) / 2f : Math.min(width, height) / 5f;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return out;
    }
}
