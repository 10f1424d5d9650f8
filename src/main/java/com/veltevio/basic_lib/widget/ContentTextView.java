/*
 * getSpaceExtra measures, for the last line actually shown, the gap between the bottom of that
 * line's bounds and the bottom of its glyphs; the Rect is reused across calls.
 */
package com.veltevio.basic_lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of {@link ExpandableTextView}. getSpaceExtra() is the line spacing added below the
 * last shown line, in px.
 */
public class ContentTextView extends TextView {

    private final Rect lineBounds = new Rect();

    public ContentTextView(Context context) {
        super(context);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpaceExtra() {
        // With 10 lines and maxLines 3, the last shown line is index 2.
        int lines = Math.min(getLineCount(), getMaxLines());
        if (getLayout() == null || lines <= 0) {
            return 0;
        }
        int baseline = getLineBounds(lines - 1, lineBounds);
        // Bottom 120, baseline 100 and descent 8 give 12px; a negative gap is clamped to 0.
        return Math.max(0, lineBounds.bottom - (baseline + getPaint().getFontMetricsInt().descent));
    }
}
