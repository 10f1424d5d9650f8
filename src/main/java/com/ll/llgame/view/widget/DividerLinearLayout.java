/*
 * Paints a fixed-colour line over the last pixel row after the children are drawn. setShowDivider
 * toggles the line and redraws at once.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a one-pixel line along its bottom edge while showDivider is on.
 */
public class DividerLinearLayout extends LinearLayout {

    private final Paint paint = new Paint();
    private boolean showDivider;

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#EEEEEE"));
        setWillNotDraw(false);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw, so the line lies over any child reaching the bottom
        // edge. It spans the layout's full width and ignores padding.
        if (showDivider) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), paint);
        }
    }
}
