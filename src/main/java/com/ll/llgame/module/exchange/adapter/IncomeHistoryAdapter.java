package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.IncomeHistoryHolder;

/**
 * 收益历史适配器
 */

public class IncomeHistoryAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2> {

    public IncomeHistoryAdapter() {
        super();
    }

    /**
     * Only view type 1 builds a holder; any other type returns null, so all items here must use
     * type 1.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        d_2 holder = null;
        switch (viewType) {
            case 1:
                holder = new IncomeHistoryHolder(a(R.layout.holder_exchange_income_history_item, parent));
                break;
        }
        return holder;
    }
}
