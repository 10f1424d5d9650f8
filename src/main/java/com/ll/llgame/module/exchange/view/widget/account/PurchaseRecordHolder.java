/*
 * Binds a purchase record using the shared trade record binding, with its own view ids and a state
 * text chosen from the record's state.
 */
package com.ll.llgame.module.exchange.view.widget.account;

import android.view.View;

import com.ll.llgame.R;

/**
 * A purchase record (301): paid, waiting for payment or expired by its state.
 */
public class PurchaseRecordHolder extends SaleRecordHolder {

    /**
     * Hands its own layout's view ids to the shared protected constructor, so setData fills these
     * views.
     */
    public PurchaseRecordHolder(View itemView) {
        super(itemView, R.id.purchase_record_title, R.id.purchase_record_state, R.id.purchase_record_amount,
                R.id.purchase_record_time);
    }

    @Override
    protected int stateText() {
        // State 2 shows paid and 4 shows expired; every other value, 1 or 3 included, shows
        // unpaid.
        switch (mData.getRecord().getState()) {
            case 2:
                return R.string.purchase_record_paid;
            case 4:
                return R.string.purchase_record_expired;
            default:
                return R.string.purchase_record_unpaid;
        }
    }
}
