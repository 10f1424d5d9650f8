/*
 * Binds the goods introduction row by showing the description from the item's AccountInfo.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.model.AccountDetailItem;

/**
 * Goods introduction (102).
 */
public class AccountIntroHolder extends BaseViewHolder<AccountDetailItem> {
    private TextView introView;

    public AccountIntroHolder(View itemView) {
        super(itemView);
        introView = itemView.findViewById(R.id.account_intro_text);
    }

    @Override
    public void setData(AccountDetailItem item) {
        super.setData(item);
        // The description is set on every bind, so a recycled row takes the new item's text.
        introView.setText(item.getInfo().getDesc());
    }
}
