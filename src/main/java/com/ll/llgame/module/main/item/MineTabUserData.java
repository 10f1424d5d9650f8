/*
 * Holds the Mine tab header's values as plain fields. Each setter returns this, so a caller can
 * fill every counter in one chained expression. Unset fields keep Java's defaults: false, 0 and
 * 0.0.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The Mine tab header row (type 3003): the user's counters as the mine page reply gives them.
 */
public class MineTabUserData extends MultiItemEntity {

    /**
     * False by default, so a freshly built item describes a user who is not logged in until
     * setLogined(true) is called.
     */
    private boolean isLogined;
    private int vipLevel;
    private int growthValue;
    private int voucherCount;
    private int giftCount;
    private int reservationCount;
    /**
     * The balance is kept as a double, just as it is given; nothing here rounds or formats it.
     */
    private double balance;
    /**
     * Stored as the raw int it is given; this class neither checks nor interprets its values.
     */
    private int creditStatus;
    /**
     * Kept next to creditStatus and stored unchanged as a double.
     */
    private double creditValue;

    @Override
    public int getItemType() {
        return 3003;
    }

    public boolean isLogined() {
        return isLogined;
    }

    /**
     * Each setter, this one included, returns this so that calls can be chained, for example new
     * MineTabUserData().setLogined(true).setVipLevel(2).
     */
    public MineTabUserData setLogined(boolean logined) {
        isLogined = logined;
        return this;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public MineTabUserData setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public MineTabUserData setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
        return this;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public MineTabUserData setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
        return this;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public MineTabUserData setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public int getReservationCount() {
        return reservationCount;
    }

    public MineTabUserData setReservationCount(int reservationCount) {
        this.reservationCount = reservationCount;
        return this;
    }

    public double getBalance() {
        return balance;
    }

    public MineTabUserData setBalance(double balance) {
        this.balance = balance;
        return this;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public MineTabUserData setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
        return this;
    }

    public double getCreditValue() {
        return creditValue;
    }

    public MineTabUserData setCreditValue(double creditValue) {
        this.creditValue = creditValue;
        return this;
    }
}
