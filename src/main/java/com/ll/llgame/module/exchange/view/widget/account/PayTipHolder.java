package com.ll.llgame.module.exchange.view.widget.account;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.module.exchange.model.PayTipItem;

/**
 * The payment tip (202).
 */
public class PayTipHolder extends BaseViewHolder<PayTipItem> {
    public PayTipHolder(View itemView) {
        super(itemView);
    }
}
