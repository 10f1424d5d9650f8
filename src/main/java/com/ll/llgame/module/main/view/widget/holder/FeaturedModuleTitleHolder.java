package com.ll.llgame.module.main.view.widget.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.FeaturedTitleData;
import com.xxlib.utils.DensityUtils;

/**
 * The title row of the featured list.
 */
public class FeaturedModuleTitleHolder extends d_2<FeaturedTitleData> {
    private final TextView titleView;

    public FeaturedModuleTitleHolder(View itemView) {
        super(itemView);
        titleView = new TextView(r);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(r.getResources().getColor(R.color.font_gray_333));
        int padding = DensityUtils.dip2px(r, 15f);
        titleView.setPadding(padding, padding, padding, padding / 2);
        ((ViewGroup) itemView).addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void a(FeaturedTitleData data) {
        super.a(data);
        titleView.setText(data.getTitle());
    }
}
