package com.ll.llgame.module.main.view.widget.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.FeaturedCountdownData;
import com.xxlib.utils.DensityUtils;

/**
 * A countdown row of the featured list: its title and the days and hours left.
 */
public class FeaturedCountdownHolder extends d_2<FeaturedCountdownData> {
    private final TextView textView;

    public FeaturedCountdownHolder(View itemView) {
        super(itemView);
        textView = new TextView(r);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(r.getResources().getColor(R.color.font_gray_333));
        int padding = DensityUtils.dip2px(r, 15f);
        textView.setPadding(padding, padding, padding, padding);
        ((ViewGroup) itemView).addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void a(FeaturedCountdownData data) {
        super.a(data);
        long left = Math.max(0, data.getEndTime() - System.currentTimeMillis()) / 3600000L;
        textView.setText(r.getString(R.string.discover_countdown, data.getTitle(), left / 24, left % 24));
    }
}
