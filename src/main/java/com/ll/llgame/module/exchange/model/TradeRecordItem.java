/*
 * Wraps one trade record for a list whose view type comes from the record itself.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TradeProto;

/**
 * A trade record row; its view type is the record's type (301 purchase, 303/305 sale, 1 income).
 */
public class TradeRecordItem extends MultiItemEntity {
    private final TradeProto.RecordItem record;

    public TradeRecordItem(TradeProto.RecordItem record) {
        this.record = record;
    }

    public TradeProto.RecordItem getRecord() {
        return record;
    }

    @Override
    public int getItemType() {
        // Read from the record on every call, so any record type reaches the adapter as its
        // number, with no mapping here.
        return record.getType();
    }
}
