/*
 * Wraps one consumption record as a row for the multi-type adapter, with a fixed item type and a
 * chaining setter so the row can be built and filled in one expression.
 */
package com.ll.llgame.module.voucher.view.adapter.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.VoucherProto;

/**
 * One spend of a voucher (view type 3, ConsumerRecordViewHolder).
 */
public class ConsumerRecordData extends MultiItemEntity {

    private VoucherProto.ConsumerRecord record;

    /**
     * Returns this for chaining; record stays null until this is called.
     */
    public ConsumerRecordData withRecord(VoucherProto.ConsumerRecord record) {
        this.record = record;
        return this;
    }

    public VoucherProto.ConsumerRecord getRecord() {
        return record;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
