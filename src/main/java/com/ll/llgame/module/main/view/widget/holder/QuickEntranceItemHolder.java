package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public class QuickEntranceItemHolder extends BaseViewHolder<QuickEntranceInfo> {
    private final CommonImageView iconView;
    private final TextView titleView;

    public QuickEntranceItemHolder(View itemView) {
        super(itemView);
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtils.dip2px(mContext, 10f);
        column.setPadding(0, padding, 0, padding);
        iconView = new CommonImageView(mContext);
        int size = DensityUtils.dip2px(mContext, 40f);
        column.addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
        titleView.setSingleLine();
        column.addView(titleView);
        ((ViewGroup) itemView).addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(v -> {
            HomeDataProto.Entrance entrance = mData.getEntrance();
            BannerClickHandler.handleBannerClick(mContext, BannerProto.BannerInfo.newBuilder()
                    .setTitle(entrance.getTitle()).setData(entrance.getData()).build());
        });
    }

    @Override
    public void setData(QuickEntranceInfo info) {
        super.setData(info);
        iconView.load(info.getEntrance().getIconUrl(), ImageOptions.getDefault());
        titleView.setText(info.getEntrance().getTitle());
    }
}
