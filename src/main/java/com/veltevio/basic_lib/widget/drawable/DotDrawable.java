/*
 * Draws into its current bounds on each draw call, reusing one paint and one rect; every setter
 * changes the paint or the shape flag and then invalidates, so the next draw shows the change.
 */
package com.veltevio.basic_lib.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A dot filling the drawable's bounds: a circle or a rounded square, filled or as an outline.
 */
public class DotDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * One dp in px, used as the outline width.
     */
    private final float strokeWidth;
    /**
     * False by default, so a new dot is a rounded square.
     */
    private boolean circle;

    public DotDrawable(Context context) {
        strokeWidth = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public DotDrawable setCircle(boolean circle) {
        this.circle = circle;
        invalidateSelf();
        return this;
    }

    public DotDrawable setFill(boolean fill) {
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        // Fill resets the stroke width to 0, and an outline sets it to 1dp.
        paint.setStrokeWidth(fill ? 0 : strokeWidth);
        invalidateSelf();
        return this;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (paint.getStyle() == Paint.Style.STROKE) {
            // The stroke is centred on the path, so insetting by half keeps the outline inside the
            // bounds: bounds 0 to 20 at density 2 become 1 to 19.
            rect.inset(strokeWidth / 2, strokeWidth / 2);
        }
        if (circle) {
            canvas.drawOval(rect, paint);
        } else {
            // A quarter of the shorter side: a 20 by 12 rect gets radius 3.
            float radius = Math.min(rect.width(), rect.height()) / 4;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
