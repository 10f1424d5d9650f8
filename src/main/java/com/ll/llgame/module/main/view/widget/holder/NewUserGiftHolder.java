package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.main.item.NewUserGiftData;
import com.ll.llgame.module.main.item.NewUserVoucherData;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.xxlib.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The new-user gift row: title, description and the avatars of users who claimed it. A tap
 * opens the gift's guide (ShowNewUserVoucherGuideEvent).
 */
public class NewUserGiftHolder extends BaseViewHolder<NewUserVoucherData> {
    private final TextView titleView;
    private final TextView descView;
    private final LinearLayout avatarRow;

    public NewUserGiftHolder(View itemView) {
        super(itemView);
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundResource(R.drawable.bg_common_card);
        int padding = DensityUtils.dip2px(mContext, 12f);
        column.setPadding(padding, padding, padding, padding);
        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
        column.addView(titleView);
        descView = new TextView(mContext);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
        column.addView(descView);
        avatarRow = new LinearLayout(mContext);
        avatarRow.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(avatarRow);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding / 2, padding, padding / 2);
        ((ViewGroup) itemView).addView(column, params);
        itemView.setOnClickListener(v -> {
            NewUserGiftData gift = new NewUserGiftData();
            gift.setTitle(mData.getTitle());
            gift.setDesc(mData.getDesc());
            gift.getAvatars().addAll(mData.getAvatars());
            gift.getVoucherList().addAll(mData.getVoucherList());
            AccountEvents.ShowNewUserVoucherGuideEvent event = new AccountEvents.ShowNewUserVoucherGuideEvent();
            event.setGiftData(gift);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public void setData(NewUserVoucherData data) {
        super.setData(data);
        titleView.setText(data.getTitle());
        descView.setText(data.getDesc());
        avatarRow.removeAllViews();
        int size = DensityUtils.dip2px(mContext, 24f);
        for (String avatar : data.getAvatars()) {
            CommonImageView avatarView = new CommonImageView(mContext);
            avatarView.load(avatar, ImageOptions.getDefault());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, size / 3, size / 4, 0);
            avatarRow.addView(avatarView, params);
        }
    }
}
