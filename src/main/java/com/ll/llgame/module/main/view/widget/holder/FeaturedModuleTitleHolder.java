package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.FeaturedTitleData;
import com.xxlib.utils.DensityUtils;

/**
 * The title row of the featured list.
 */
public class FeaturedModuleTitleHolder extends BaseViewHolder<FeaturedTitleData> {
    private final TextView titleView;

    public FeaturedModuleTitleHolder(View itemView) {
        super(itemView);
        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
        int padding = DensityUtils.dip2px(mContext, 15f);
        titleView.setPadding(padding, padding, padding, padding / 2);
        ((ViewGroup) itemView).addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(FeaturedTitleData data) {
        super.setData(data);
        titleView.setText(data.getTitle());
    }
}
