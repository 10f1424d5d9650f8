/*
 * Builds the content of list holders whose item view is an empty frame. It attaches a vertical
 * column to that frame, appends text views to a parent, and converts dp to pixels.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small view helpers for the detail-list holders, whose layouts are bare frames filled in code.
 */
final class HolderViews {
    private HolderViews() {
    }

    /**
     * itemView is cast to ViewGroup, so it must be one. The column spans its width and wraps its
     * height.
     */
    static LinearLayout column(View itemView) {
        LinearLayout layout = new LinearLayout(itemView.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) itemView).addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * color is a color value, not a resource id. The view is appended with the parent's default
     * layout params, so the call order sets the display order.
     */
    static TextView text(ViewGroup parent, float sp, int color) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    /**
     * The int cast truncates: 15dp at density 1.5 gives 22.5, returned as 22.
     */
    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
