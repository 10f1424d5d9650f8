package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.xxlib.utils.DensityUtils;

/**
 * The row that ends a feed: a short tip that nothing follows.
 */
public class MainBottomTipsHolder extends BaseViewHolder<MultiItemEntity> {

    public MainBottomTipsHolder(View itemView) {
        super(itemView);
        TextView tipsView = new TextView(mContext);
        tipsView.setText(R.string.discover_bottom_tips);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipsView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
        tipsView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(mContext, 15f);
        tipsView.setPadding(0, padding, 0, padding);
        ((ViewGroup) itemView).addView(tipsView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
