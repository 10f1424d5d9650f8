/*
 * Holds the share section's title row; the layout alone provides its content, so it binds nothing.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.module.exchange.model.AccountDetailItem;

/**
 * The share section title (107).
 */
public class AccountShareTitleHolder extends BaseViewHolder<AccountDetailItem> {
    public AccountShareTitleHolder(View itemView) {
        super(itemView);
    }
}
