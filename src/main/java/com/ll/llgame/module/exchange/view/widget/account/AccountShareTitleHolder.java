package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.exchange.model.AccountDetailItem;

/**
 * The share section title (107).
 */
public class AccountShareTitleHolder extends d_2<AccountDetailItem> {
    public AccountShareTitleHolder(View itemView) {
        super(itemView);
    }
}
