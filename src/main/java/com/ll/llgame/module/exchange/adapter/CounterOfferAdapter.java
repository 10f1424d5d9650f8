package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.CounterOfferHolder;

/**
 * 还价列表适配器
 */

public class CounterOfferAdapter extends c_2 {

    public CounterOfferAdapter() {
        super();
    }

    /**
     * Every view type builds a CounterOfferHolder on the same layout.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        return new CounterOfferHolder(a(R.layout.holder_counter_offer_list_item, parent));
    }
}
