/*
 * Builds a small centered label with white text whose red background is one GradientDrawable kept
 * in a field, so later stroke calls restyle the drawable the view already shows.
 */
package com.veltevio.basic_lib.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The count badge of a tab: white text on a red rounded background with an optional stroke.
 */
public class MsgView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Width and color are kept together because GradientDrawable.setStroke takes both at once;
     * each setter reapplies the pair, so the two setters work in either order.
     */
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public MsgView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // 4 dp in pixels, e.g. 12 px at density 3; zero vertical padding keeps the badge only as
        // tall as its text.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        background.setColor(Color.parseColor("#FF4D52"));
        // A radius far larger than the badge height rounds both ends fully, so the badge stays a
        // pill as longer counts widen it.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        background.setStroke(strokeWidth, strokeColor);
    }
}
