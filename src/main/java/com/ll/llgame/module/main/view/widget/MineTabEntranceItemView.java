package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * One entrance of the Mine tab grid: an icon with a red dot over its corner, and a text below.
 * The entrance id tells the entrances apart when AppConfig.levelIds picks the shown ones.
 */
public class MineTabEntranceItemView extends LinearLayout {

    private final ImageView iconView;
    private final View redDotView;
    private final TextView textView;
    private int entranceId;

    public MineTabEntranceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(8);
        setPadding(0, padding, 0, padding);

        FrameLayout iconLayout = new FrameLayout(context);
        iconView = new ImageView(context);
        iconLayout.addView(iconView, new FrameLayout.LayoutParams(dp(28), dp(28)));

        redDotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(getResources().getColor(R.color.common_red));
        redDotView.setBackground(dot);
        redDotView.setVisibility(GONE);
        iconLayout.addView(redDotView, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END));
        addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.font_gray_666));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(5);
        addView(textView, textParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setEntranceId(int entranceId) {
        this.entranceId = entranceId;
    }

    public int getEntranceId() {
        return entranceId;
    }

    public void setEntranceIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setEntranceText(CharSequence text) {
        textView.setText(text);
    }

    public void setRedDotVisibility(int visibility) {
        redDotView.setVisibility(visibility);
    }
}
