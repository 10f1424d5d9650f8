/*
 * Mutable holder for one voucher proto: the field stays null until setVoucherInfo is called, and
 * the getter returns that same reference.
 */
package com.ll.llgame.module.main.item;

import com.game.proto.VoucherProto;

/**
 * One voucher of the new-user gift, shown by VoucherItemView.
 */
public class VoucherItemData {
    private VoucherProto.VoucherInfo voucherInfo;

    public VoucherProto.VoucherInfo getVoucherInfo() {
        return voucherInfo;
    }

    public void setVoucherInfo(VoucherProto.VoucherInfo voucherInfo) {
        this.voucherInfo = voucherInfo;
    }
}
