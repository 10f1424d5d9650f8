/*
 * Maps the sale and recycle account list types 0 to 3 to their holders on an expandable base
 * adapter. It also changes how new data is loaded: once a one-entry list is in place, that entry
 * is expanded straight away.
 */
package com.ll.llgame.module.exchange.adapter;

import com.chad.library.adapter.base.BaseExpandableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.RecycleAccountChildHolder;
import com.ll.llgame.module.exchange.view.widget.account.RecycleAccountGroupHolder;
import com.ll.llgame.module.exchange.view.widget.account.SaleAccountGroupHolder;
import com.ll.llgame.module.exchange.view.widget.account.SellAccountChildHolder;

import java.util.List;

/**
 * 求售账号Recycler适配器
 */

public class AccountForSaleAdapter extends BaseExpandableAdapter<MultiItemEntity, BaseViewHolder> {

    public AccountForSaleAdapter() {
        super();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Types 0 and 1 build holders on the for_sale layouts, and types 2 and 3 on the
        // for_recycle layouts.
        switch (viewType) {
            case 0:
                holder = new SaleAccountGroupHolder(getItemView(R.layout.holder_account_for_sale_group, parent));
                break;
            case 1:
                holder = new SellAccountChildHolder(getItemView(R.layout.holder_account_for_sale_child, parent));
                break;
            case 2:
                holder = new RecycleAccountGroupHolder(getItemView(R.layout.holder_account_for_recycle_group, parent));
                break;
            case 3:
                holder = new RecycleAccountChildHolder(getItemView(R.layout.holder_account_for_recycle_child, parent));
                break;
            default:
                // Any type outside 0 to 3 throws IllegalArgumentException, so items must report
                // one of these four types.
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }

    /**
     * super.setNewData(list) runs first, so position 0 already belongs to the new list when
     * expand(0, true) is called.
     */
    @Override
    public void setNewData(List<MultiItemEntity> list) {
        super.setNewData(list);
        // Only a list of exactly one entry triggers expand(0, true); null, empty or longer lists skip
        // it.
        if (list != null && list.size() == 1) {
            expand(0, true);
        }
    }
}
