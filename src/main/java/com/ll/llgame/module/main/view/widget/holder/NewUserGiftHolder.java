package com.ll.llgame.module.main.view.widget.holder;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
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
public class NewUserGiftHolder extends d_2<NewUserVoucherData> {
    private final TextView titleView;
    private final TextView descView;
    private final LinearLayout avatarRow;

    public NewUserGiftHolder(View itemView) {
        super(itemView);
        LinearLayout column = new LinearLayout(r);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundResource(R.drawable.bg_common_card);
        int padding = DensityUtils.dip2px(r, 12f);
        column.setPadding(padding, padding, padding, padding);
        titleView = new TextView(r);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(r.getResources().getColor(R.color.font_gray_333));
        column.addView(titleView);
        descView = new TextView(r);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setTextColor(r.getResources().getColor(R.color.font_gray_999));
        column.addView(descView);
        avatarRow = new LinearLayout(r);
        avatarRow.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(avatarRow);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding / 2, padding, padding / 2);
        ((ViewGroup) itemView).addView(column, params);
        itemView.setOnClickListener(v -> {
            NewUserGiftData gift = new NewUserGiftData();
            gift.setTitle(s_4.getTitle());
            gift.setDesc(s_4.getDesc());
            gift.getAvatars().addAll(s_4.getAvatars());
            gift.getVoucherList().addAll(s_4.getVoucherList());
            AccountEvents.ShowNewUserVoucherGuideEvent event = new AccountEvents.ShowNewUserVoucherGuideEvent();
            event.setGiftData(gift);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public void a(NewUserVoucherData data) {
        super.a(data);
        titleView.setText(data.getTitle());
        descView.setText(data.getDesc());
        avatarRow.removeAllViews();
        int size = DensityUtils.dip2px(r, 24f);
        for (String avatar : data.getAvatars()) {
            CommonImageView avatarView = new CommonImageView(r);
            avatarView.load(avatar, ImageOptions.getDefault());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, size / 3, size / 4, 0);
            avatarRow.addView(avatarView, params);
        }
    }
}
