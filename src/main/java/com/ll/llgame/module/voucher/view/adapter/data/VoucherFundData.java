/*
 * Holds a fund message as an adapter row of fixed type, together with a replaceable Runnable for
 * the holder to run after a tap. The fund is set once at construction. onClick stays null until
 * setOnClick is called, so anything reading getOnClick has to handle null.
 */
package com.ll.llgame.module.voucher.view.adapter.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.ResponseProto;

/**
 * The fund card on top of a voucher list (view type 5, VoucherFundViewHolder); onClick runs
 * after the card's page was opened.
 */
public class VoucherFundData extends MultiItemEntity {

    private final ResponseProto.Fund fund;
    private Runnable onClick;

    public VoucherFundData(ResponseProto.Fund fund) {
        this.fund = fund;
    }

    public ResponseProto.Fund getFund() {
        return fund;
    }

    public Runnable getOnClick() {
        return onClick;
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
