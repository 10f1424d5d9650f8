package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * The top bar of the discover tab: its title.
 */
public class DiscoverTopBar extends FrameLayout {

    public DiscoverTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView titleView = new TextView(context);
        titleView.setText(R.string.main_tab_discover);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(getResources().getColor(R.color.font_gray_333));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The page name the bar stands for. */
    public void setTabName(String tabName) {
        setContentDescription(tabName);
    }
}
