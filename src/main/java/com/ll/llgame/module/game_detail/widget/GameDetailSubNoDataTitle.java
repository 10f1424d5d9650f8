/*
 * Builds a horizontal title row in code: a title that takes the spare width, then two action texts
 * that stay hidden until a caller gives them text and a click listener. The actions are added
 * after the title, so they sit at the right edge, with the secondary one last.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * Title row above a detail tab's list with up to two actions at its right, for lists that may be
 * empty (the trade tab's 卖号 / 回收小号).
 */
public class GameDetailSubNoDataTitle extends LinearLayout {
    private final TextView title;
    private final TextView primaryAction;
    private final TextView secondaryAction;

    public GameDetailSubNoDataTitle(Context context) {
        this(context, null);
    }

    public GameDetailSubNoDataTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        // The bottom padding is half the others, truncated: 15dp at density 3 gives 45 pixels, so
        // the bottom padding is 22.
        setPadding(padding, padding, padding, padding / 2);
        title = text(16, R.color.font_gray_333);
        // Zero width with weight 1 lets the title fill whatever the actions leave, pushing them to
        // the right.
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        primaryAction = text(13, R.color.primary_color);
        secondaryAction = text(13, R.color.primary_color);
        // Left padding spaces the secondary action apart from the primary one.
        secondaryAction.setPadding(padding, 0, 0, 0);
        primaryAction.setVisibility(GONE);
        secondaryAction.setVisibility(GONE);
    }

    /**
     * color is a resource id. Each view is appended to this row, so call order is display order.
     */
    private TextView text(float sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(color));
        addView(view);
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Setting an action also shows it, and the methods here never hide it again.
     */
    public void setPrimaryAction(String text, View.OnClickListener listener) {
        primaryAction.setText(text);
        primaryAction.setOnClickListener(listener);
        primaryAction.setVisibility(VISIBLE);
    }

    public void setSecondaryAction(String text, View.OnClickListener listener) {
        secondaryAction.setText(text);
        secondaryAction.setOnClickListener(listener);
        secondaryAction.setVisibility(VISIBLE);
    }
}
