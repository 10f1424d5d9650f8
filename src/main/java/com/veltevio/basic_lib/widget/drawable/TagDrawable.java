/*
 * The tag's colours, radius, text and padding live in fields, and each setter changes one of them
 * before invalidating. draw rebuilds the gradient and recomputes the text position from the
 * current bounds every time, so a change of bounds needs no extra step.
 */
package com.veltevio.basic_lib.widget.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A tag: white 10sp text centred (at least textPadding from the left) on a rounded rectangle filled with a left-to-right gradient
 * from the start colour to the end colour. Radius and text padding are in px.
 */
public class TagDrawable extends Drawable {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The defaults are 0: square corners, and both colours 0, which is fully transparent, until
     * they are set.
     */
    private int radius;
    private int startColor;
    private int endColor;
    private String text = "";
    private int textPadding;

    public TagDrawable(Context context) {
        textPaint.setColor(Color.WHITE);
        // 10sp is turned into px once, with the display metrics at construction.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidateSelf();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidateSelf();
    }

    public void setText(String text) {
        // null becomes "" so that measureText and drawText never get null.
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // The gradient is horizontal only: both y values are 0, and x runs across the current
        // bounds, so it stretches with the tag.
        bgPaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor,
                Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this centres the glyph box: ascent -10 and descent 3 put the
        // baseline 3.5 below centerY.
        float baseline = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        // Centred, but never closer than textPadding to the left edge.
        float x = rect.left + Math.max(textPadding, (rect.width() - textPaint.measureText(text)) / 2);
        // A width of 100 with 40px of text and padding 10 gives x = left + 30; 96px of text gives
        // max(10, 2), so x = left + 10 and the text runs 6px past the right edge.
        canvas.drawText(text, x, baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter applies to the background only; the text stays white.
        bgPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
