/*
 * Builds an SMS code field in code as a horizontal row: an edit box taking all spare width and, on
 * its right, a blue text that callers make clickable to request a code. Callers set the input
 * type, read the trimmed code, and drive the right text's label, enabled state and click.
 */
package com.ll.llgame.module.exchange.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ll.llgame.R;

/**
 * An SMS code input: the code field and, on its right, the text that asks for a code.
 */
public class VerifyCodeInputView extends LinearLayout {
    private final EditText input;
    private final TextView rightText;

    public VerifyCodeInputView(Context context) {
        this(context, null);
    }

    public VerifyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centered vertically so the edit box and the right text line up within the row's height.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        input = new EditText(context);
        input.setHint(R.string.login_code_hint);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        input.setSingleLine(true);
        // A null background drops the default edit box underline so the field blends into the row.
        input.setBackground(null);
        // Width 0 with weight 1 gives the edit box whatever width the wrapped right text leaves.
        addView(input, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        rightText = new TextView(context);
        rightText.setText(R.string.login_send_code);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightText.setTextColor(ContextCompat.getColor(context, R.color.common_blue));
        rightText.setGravity(Gravity.CENTER);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    /**
     * Leading and trailing spaces are trimmed, so "  1234 " comes back as "1234"; a blank field
     * gives an empty string.
     */
    public String getText() {
        return input.getText().toString().trim();
    }

    public void setRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setRightTextEnabled(boolean enabled) {
        rightText.setEnabled(enabled);
    }

    /**
     * Exposes the text view itself for changes the setters here do not cover.
     */
    public TextView getRightTextView() {
        return rightText;
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
