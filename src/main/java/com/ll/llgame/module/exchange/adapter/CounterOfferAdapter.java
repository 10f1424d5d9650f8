/*
 * Builds a CounterOfferHolder on the holder_counter_offer_list_item layout for every row, whatever
 * its view type.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.CounterOfferHolder;

/**
 * 还价列表适配器
 */

public class CounterOfferAdapter extends BaseQuickAdapter {

    public CounterOfferAdapter() {
        super();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new CounterOfferHolder(getItemView(R.layout.holder_counter_offer_list_item, parent));
    }
}
