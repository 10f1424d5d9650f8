package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.ll.llgame.module.exchange.model.AccountDetailItem;

import org.greenrobot.eventbus.EventBus;

/**
 * The VIP level of the account (106); its tips post ClickVipTipsEvent.
 */
public class AccountVipHolder extends d_2<AccountDetailItem> {
    private TextView levelView;

    public AccountVipHolder(View itemView) {
        super(itemView);
        levelView = itemView.findViewById(R.id.account_vip_level);
        itemView.findViewById(R.id.account_vip_tips).setOnClickListener(
                v -> EventBus.getDefault().post(new AccountEvents.ClickVipTipsEvent()));
    }

    @Override
    public void a(AccountDetailItem item) {
        super.a(item);
        levelView.setText(r.getString(R.string.account_detail_vip_level, item.getInfo().getVipLevel()));
    }
}
