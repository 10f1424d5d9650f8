package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.exchange.model.PayTipItem;

/**
 * The payment tip (202).
 */
public class PayTipHolder extends d_2<PayTipItem> {
    public PayTipHolder(View itemView) {
        super(itemView);
    }
}
