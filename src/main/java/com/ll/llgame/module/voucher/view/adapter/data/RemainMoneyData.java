package com.ll.llgame.module.voucher.view.adapter.data;

import com.chad.library.a.a.c.c_2;

/**
 * The remaining amount of a voucher (view type 2, VoucherMoneyHolder).
 */
public class RemainMoneyData extends c_2 {

    private double money;

    public RemainMoneyData withMoney(double money) {
        this.money = money;
        return this;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public int g() {
        return 2;
    }
}
