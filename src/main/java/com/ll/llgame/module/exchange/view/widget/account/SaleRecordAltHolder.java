/*
 * Binds a sold goods record with the sale record views, always showing the sold text.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;

import com.ll.llgame.R;

/**
 * A sale record (303): the goods sold.
 */
public class SaleRecordAltHolder extends SaleRecordHolder {

    /**
     * Takes the public constructor, so it uses the sale record view ids.
     */
    public SaleRecordAltHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected int stateText() {
        return R.string.sale_record_sold;
    }
}
