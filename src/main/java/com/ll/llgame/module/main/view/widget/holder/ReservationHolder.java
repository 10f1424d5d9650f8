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
import com.ll.llgame.common.router.PageRouter;
import com.xxlib.utils.DensityUtils;

/**
 * The reservation row: an entrance to the list of games open for reservation.
 */
public class ReservationHolder extends BaseViewHolder<MultiItemEntity> {

    public ReservationHolder(View itemView) {
        super(itemView);
        TextView entrance = new TextView(mContext);
        entrance.setText(R.string.discover_reservation_entrance);
        entrance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        entrance.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
        entrance.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(mContext, 15f);
        entrance.setPadding(padding, padding, padding, padding);
        ((ViewGroup) itemView).addView(entrance, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(v -> PageRouter.openReservationList());
    }
}
