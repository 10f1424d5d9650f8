/*
 * A row with no data of its own that only reports its fixed view type, 202.
 */
package com.ll.llgame.module.exchange.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The payment tip row (202).
 */
public class PayTipItem extends MultiItemEntity {
    @Override
    public int getItemType() {
        return 202;
    }
}
