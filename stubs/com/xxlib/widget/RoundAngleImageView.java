// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners (radius roundRadius in px) or to an
 * oval (isCircle), with an optional border drawn along that outline. While overrideScaleType is
 * on (the default), a rounded or oval view shows each new picture centre-cropped so it fills the
 * rounded shape; setOverrideScaleType(false) keeps the scale type the caller sets.
 */
public class RoundAngleImageView extends ImageView {

    protected float roundRadius;
    protected boolean isCircle;
    private boolean overrideScaleType = true;
    private float borderWidth;
    private int borderColor;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        roundRadius = radius;
        invalidate();
    }

    public void setOval(boolean oval) {
        isCircle = oval;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setOverrideScaleType(boolean override) {
        overrideScaleType = override;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        applyScaleType();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        applyScaleType();
        super.setImageResource(resId);
    }

    private void applyScaleType() {
        if (overrideScaleType && (isCircle || roundRadius > 0) && getScaleType() != ScaleType.CENTER_CROP) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean rounded = isCircle || roundRadius > 0;
        if (!rounded) {
            super.onDraw(canvas);
        } else {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            if (isCircle) {
                clipPath.addOval(rect, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
            }
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        }
        if (borderWidth > 0) {
            float half = borderWidth / 2;
            rect.set(half, half, getWidth() - half, getHeight() - half);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            if (isCircle) {
                canvas.drawOval(rect, borderPaint);
            } else {
                float r = Math.max(0, roundRadius - half);
                canvas.drawRoundRect(rect, r, r, borderPaint);
            }
        }
    }
}
