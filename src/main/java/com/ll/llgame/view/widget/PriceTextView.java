/*
 * Rebuilds the text with AbsoluteSizeSpans for the first '¥', the first '.' and the digits
 * straight after it. Each setter stores a size in pixels and re-sets the current text, so new
 * sizes take effect at once. With all three sizes at 0, the text passes through untouched.
 */
package com.ll.llgame.view.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A price text: a leading "¥" and the decimal part may be drawn in their own sizes (px; 0 keeps
 * the text size).
 */
public class PriceTextView extends TextView {

    private int rmbSymbolSize;
    private int decimalPointSize;
    private int decimalNumberSize;

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRMBSymbolSize(int size) {
        rmbSymbolSize = size;
        // setText turns getText back into a plain string, so spans from the earlier sizes are
        // replaced, not stacked.
        setText(getText());
    }

    public void setDecimalPointSize(int size) {
        decimalPointSize = size;
        setText(getText());
    }

    public void setDecimalNumberSize(int size) {
        decimalNumberSize = size;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's constructor already calls setText while all three sizes are still 0, so that
        // first text goes through plain.
        if (text == null || (rmbSymbolSize == 0 && decimalPointSize == 0 && decimalNumberSize == 0)) {
            super.setText(text, type);
            return;
        }
        String plain = text.toString();
        SpannableString spannable = new SpannableString(plain);
        int symbol = plain.indexOf('¥');
        if (symbol >= 0 && rmbSymbolSize > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(rmbSymbolSize), symbol, symbol + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Example "¥12.50": the symbol span covers index 0, the point span index 3, and the
        // decimal span indexes 4 to 6, the digits "50".
        int point = plain.indexOf('.');
        if (point >= 0) {
            if (decimalPointSize > 0) {
                spannable.setSpan(new AbsoluteSizeSpan(decimalPointSize), point, point + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int end = point + 1;
            while (end < plain.length() && Character.isDigit(plain.charAt(end))) {
                end++;
            }
            // A point with no digits after it, as in "12.", gets no decimal span.
            if (decimalNumberSize > 0 && end > point + 1) {
                spannable.setSpan(new AbsoluteSizeSpan(decimalNumberSize), point + 1, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
