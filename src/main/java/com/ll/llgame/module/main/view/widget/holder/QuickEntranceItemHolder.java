package com.ll.llgame.module.main.view.widget.holder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.game.proto.BannerProto;
import com.game.proto.HomeDataProto;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.QuickEntranceInfo;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.xxlib.utils.DensityUtils;

import banner.BannerClickHandler;

/**
 * One quick entrance: its icon over its title; a tap routes its jump like a banner's.
 */
public class QuickEntranceItemHolder extends d_2<QuickEntranceInfo> {
    private final CommonImageView iconView;
    private final TextView titleView;

    public QuickEntranceItemHolder(View itemView) {
        super(itemView);
        LinearLayout column = new LinearLayout(r);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dip2px(r, 10f);
        column.setPadding(0, padding, 0, padding);
        iconView = new CommonImageView(r);
        int size = DensityUtils.dip2px(r, 40f);
        column.addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(r);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(r.getResources().getColor(R.color.font_gray_333));
        titleView.setSingleLine();
        column.addView(titleView);
        ((ViewGroup) itemView).addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(v -> {
            HomeDataProto.Entrance entrance = s_4.getEntrance();
            BannerClickHandler.handleBannerClick(r, BannerProto.BannerInfo.newBuilder()
                    .setTitle(entrance.getTitle()).setData(entrance.getData()).build());
        });
    }

    @Override
    public void a(QuickEntranceInfo info) {
        super.a(info);
        iconView.load(info.getEntrance().getIconUrl(), ImageOptions.getDefault());
        titleView.setText(info.getEntrance().getTitle());
    }
}
