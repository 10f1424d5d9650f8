package com.ll.llgame.module.voucher.view.adapter.data;

import com.chad.library.a.a.c.c_2;
import com.game.proto.VoucherProto;

/**
 * One spend of a voucher (view type 3, ConsumerRecordViewHolder).
 */
public class ConsumerRecordData extends c_2 {

    private VoucherProto.ConsumerRecord record;

    public ConsumerRecordData withRecord(VoucherProto.ConsumerRecord record) {
        this.record = record;
        return this;
    }

    public VoucherProto.ConsumerRecord getRecord() {
        return record;
    }

    @Override
    public int g() {
        return 3;
    }
}
