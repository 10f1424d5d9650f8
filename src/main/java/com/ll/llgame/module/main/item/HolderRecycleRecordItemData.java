/*
 * Wraps one RecycleLog proto as a list row of type 3001.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.AccountExchangeData;

/**
 * A row of the recycle records (view type 3001): one recycled sub-account. setRecycleLog returns
 * this for chaining.
 */
public class HolderRecycleRecordItemData extends MultiItemEntity {
    /**
     * Null until setRecycleLog is called; a holder that reads it earlier gets null.
     */
    private AccountExchangeData.RecycleLog recycleLog;

    @Override
    public int getItemType() {
        return 3001;
    }

    public AccountExchangeData.RecycleLog getRecycleLog() {
        return recycleLog;
    }

    /**
     * Because this returns the item, a caller can write new
     * HolderRecycleRecordItemData().setRecycleLog(log) in one expression.
     */
    public HolderRecycleRecordItemData setRecycleLog(AccountExchangeData.RecycleLog recycleLog) {
        this.recycleLog = recycleLog;
        return this;
    }
}
