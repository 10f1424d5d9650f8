/*
 * Carries a voucher's remaining amount as a row of fixed type for the multi-type adapter; the
 * amount is set through a chaining setter and stays 0.0 until withMoney is called.
 */
package com.ll.llgame.module.voucher.view.adapter.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The remaining amount of a voucher (view type 2, VoucherMoneyHolder).
 */
public class RemainMoneyData extends MultiItemEntity {

    private double money;

    public RemainMoneyData withMoney(double money) {
        this.money = money;
        return this;
    }

    public double getMoney() {
        return money;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
