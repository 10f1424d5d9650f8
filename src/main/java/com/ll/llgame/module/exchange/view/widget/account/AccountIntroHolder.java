package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;

/**
 * Goods introduction (102).
 */
public class AccountIntroHolder extends d_2<AccountDetailItem> {
    private TextView introView;

    public AccountIntroHolder(View itemView) {
        super(itemView);
        introView = itemView.findViewById(R.id.account_intro_text);
    }

    @Override
    public void a(AccountDetailItem item) {
        super.a(item);
        introView.setText(item.getInfo().getDesc());
    }
}
