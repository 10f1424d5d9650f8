/*
 * Shows a remaining-money amount in a single text view, formatted and followed by the yuan unit.
 */
package com.ll.llgame.module.voucher.view.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.voucher.view.adapter.data.RemainMoneyData;
import com.xxlib.utils.NumberFormatUtils;

/**
 * 通用代金券金额holder
 */
public class VoucherMoneyHolder extends BaseViewHolder<RemainMoneyData> {
    private TextView moneyText;

    public VoucherMoneyHolder(View itemView) {
        super(itemView);
        // Looked up once here and reused on every bind.
        moneyText = itemView.findViewById(R.id.tv_money);
    }

    @Override
    public void setData(RemainMoneyData data) {
        super.setData(data);
        // Number formatting is left to NumberFormatUtils, and "元" is appended after its result.
        moneyText.setText(String.format("%s元", NumberFormatUtils.format(data.getMoney())));
    }
}
