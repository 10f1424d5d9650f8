package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.FeaturedCountdownData;
import com.xxlib.utils.DensityUtils;

/**
 * A countdown row of the featured list: its title and the days and hours left.
 */
public class FeaturedCountdownHolder extends BaseViewHolder<FeaturedCountdownData> {
    private final TextView textView;

    public FeaturedCountdownHolder(View itemView) {
        super(itemView);
        textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
        int padding = DensityUtils.dip2px(mContext, 15f);
        textView.setPadding(padding, padding, padding, padding);
        ((ViewGroup) itemView).addView(textView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(FeaturedCountdownData data) {
        super.setData(data);
        long left = Math.max(0, data.getEndTime() - System.currentTimeMillis()) / 3600000L;
        textView.setText(mContext.getString(R.string.discover_countdown, data.getTitle(), left / 24, left % 24));
    }
}
