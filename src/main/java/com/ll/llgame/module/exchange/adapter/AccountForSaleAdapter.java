package com.ll.llgame.module.exchange.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.exchange.view.widget.account.RecycleAccountChildHolder;
import com.ll.llgame.module.exchange.view.widget.account.RecycleAccountGroupHolder;
import com.ll.llgame.module.exchange.view.widget.account.SaleAccountGroupHolder;
import com.ll.llgame.module.exchange.view.widget.account.SellAccountChildHolder;

import java.util.List;

/**
 * 求售账号Recycler适配器
 */

public class AccountForSaleAdapter extends a_2<com.chad.library.a.a.c.c_2, d_2> {

    public AccountForSaleAdapter() {
        super();
    }

    /**
     * 0 and 1 are the sale group and its children, 2 and 3 the recycle group and its children. Any
     * other type throws.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        d_2 holder;
        switch (viewType) {
            case 0:
                holder = new SaleAccountGroupHolder(a(R.layout.holder_account_for_sale_group, parent));
                break;
            case 1:
                holder = new SellAccountChildHolder(a(R.layout.holder_account_for_sale_child, parent));
                break;
            case 2:
                holder = new RecycleAccountGroupHolder(a(R.layout.holder_account_for_recycle_group, parent));
                break;
            case 3:
                holder = new RecycleAccountChildHolder(a(R.layout.holder_account_for_recycle_child, parent));
                break;
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }

    /**
     * super.a(list) runs first, so position 0 already belongs to the new list when a(0, true) is
     * called.
     */
    @Override
    public void a(List<com.chad.library.a.a.c.c_2> list) {
        super.a(list);
        // Only a list of exactly one entry triggers a(0, true); null, empty or longer lists skip
        // it.
        if (list != null && list.size() == 1) {
            a(0, true);
        }
    }
}
