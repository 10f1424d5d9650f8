/*
 * A TextView styled in code with a fixed colour and 11 sp text, whose text is a count followed by
 * a fixed suffix.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The reservation count of a game not yet released, e.g. "1234人预约".
 */
public class ReservationLabelView extends TextView {

    public ReservationLabelView(Context context) {
        this(context, null);
    }

    public ReservationLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FF8A00"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    }

    public void setReservationCount(int count) {
        // The count is written as a plain integer with no grouping, so 12345 shows as 12345 and a
        // negative count keeps its minus sign.
        setText(count + "人预约");
    }
}
