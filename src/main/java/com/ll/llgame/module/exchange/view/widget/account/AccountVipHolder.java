/*
 * Shows the account's VIP level and reports taps on its tips. A tap posts an event with no data,
 * and whoever subscribes decides what to show.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.model.AccountDetailItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The VIP level of the account (106); its tips post ClickVipTipsEvent.
 */
public class AccountVipHolder extends BaseViewHolder<AccountDetailItem> {
    private TextView levelView;

    public AccountVipHolder(View itemView) {
        super(itemView);
        levelView = itemView.findViewById(R.id.account_vip_level);
        // The event carries no item data, so a subscriber cannot tell which row was tapped.
        itemView.findViewById(R.id.account_vip_tips).setOnClickListener(
                v -> EventBus.getDefault().post(new AccountEvents.ClickVipTipsEvent()));
    }

    @Override
    public void setData(AccountDetailItem item) {
        super.setData(item);
        // The level is re-read from the item's info on every bind.
        levelView.setText(mContext.getString(R.string.account_detail_vip_level, item.getInfo().getVipLevel()));
    }
}
