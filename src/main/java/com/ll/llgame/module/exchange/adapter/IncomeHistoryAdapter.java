/*
 * Creates holders for the income history list, where view type 1 is the only type given a holder,
 * an IncomeHistoryHolder on the holder_exchange_income_history_item layout.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.IncomeHistoryHolder;

/**
 * 收益历史适配器
 */

public class IncomeHistoryAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public IncomeHistoryAdapter() {
        super();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // The switch has no default branch, so holder stays null for any type other than 1.
        switch (viewType) {
            case 1:
                holder = new IncomeHistoryHolder(getItemView(R.layout.holder_exchange_income_history_item, parent));
                break;
        }
        return holder;
    }
}
