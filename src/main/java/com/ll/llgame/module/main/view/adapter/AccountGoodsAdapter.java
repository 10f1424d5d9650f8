/*
 * Adapter that creates a GoodsHolder for view type 4001 and no holder for any other type.
 */
package com.ll.llgame.module.main.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.main.view.widget.GoodsHolder;

public class AccountGoodsAdapter  extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4001:
                return new GoodsHolder(getItemView(R.layout.holder_account_goods ,parent));

        }
        // Reached for every type but 4001, so items of any other type get a null holder.
        return null;
    }
}
