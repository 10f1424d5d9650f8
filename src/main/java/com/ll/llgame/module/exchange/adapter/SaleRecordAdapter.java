/*
 * Maps three trade record view types to holders. Types 305 and 303 share one layout but bind it
 * through different holder classes, and type 301 uses the purchase record layout.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.PurchaseRecordHolder;
import com.ll.llgame.module.exchange.view.widget.account.SaleRecordAltHolder;
import com.ll.llgame.module.exchange.view.widget.account.SaleRecordHolder;

/**
 * 交易记录Recycler适配器
 */

public class SaleRecordAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SaleRecordAdapter() {
        super();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType){
            case 305:
                holder = new SaleRecordHolder(getItemView(R.layout.holder_sale_record_item, parent));
                break;
            // Uses the same holder_sale_record_item layout as 305. Only the holder class differs,
            // so changes to that layout affect both types.
            case 303:
                holder = new SaleRecordAltHolder(getItemView(R.layout.holder_sale_record_item, parent));
                break;
            case 301:
                holder = new PurchaseRecordHolder(getItemView(R.layout.holder_purchase_record_item, parent));
                break;
            default:
                // Any other type throws IllegalArgumentException instead of falling back to a
                // default row.
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
