/*
 * Styles a TextView in code with centred white 10 sp text on a rounded coloured background. It
 * shows a discount number with its trailing zeros removed, followed by a fixed suffix.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * A small red badge showing a game's discount, e.g. "5.5折".
 */
public class DiscountLabelView extends TextView {

    public DiscountLabelView(Context context) {
        this(context, null);
    }

    public DiscountLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // 3 dp of side padding and a 2 dp corner radius, both converted by screen density and
        // truncated.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF4D52"));
        background.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setDiscount(float discount) {
        // Float.toString gives the short decimal form, so 5.5f stays 5.5 and 0.1f does not turn
        // into its long binary value. stripTrailingZeros turns 8.0 into 8, and toPlainString keeps
        // 10.0 as 10 rather than 1E+1. NaN or infinity throws NumberFormatException.
        String value = new BigDecimal(Float.toString(discount)).stripTrailingZeros().toPlainString();
        setText(value + "折");
    }
}
