package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.PurchaseRecordHolder;
import com.ll.llgame.module.exchange.view.widget.account.SaleRecordAltHolder;
import com.ll.llgame.module.exchange.view.widget.account.SaleRecordHolder;

/**
 * 交易记录Recycler适配器
 */

public class SaleRecordAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2> {

    public SaleRecordAdapter() {
        super();
    }

    /**
     * 301 is a purchase record and 303 and 305 are sale records. Any other type throws.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        d_2 holder = null;
        switch (viewType){
            case 305:
                holder = new SaleRecordHolder(a(R.layout.holder_sale_record_item, parent));
                break;
            // 303 shares holder_sale_record_item with 305 but binds through SaleRecordAltHolder,
            // so a layout change affects both.
            case 303:
                holder = new SaleRecordAltHolder(a(R.layout.holder_sale_record_item, parent));
                break;
            case 301:
                holder = new PurchaseRecordHolder(a(R.layout.holder_purchase_record_item, parent));
                break;
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
