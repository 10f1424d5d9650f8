/*
 * Builds view holders for a game detail account list of MultiItemEntity items by mapping each view
 * type to a layout and a holder: type 6 gives a title row and type 4001 a goods row. Any other
 * type stops creation with an IllegalArgumentException, so every item type in the data must be one
 * of these two.
 */
package com.ll.llgame.module.game_detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailTitleHolder;
import com.ll.llgame.module.main.view.widget.GoodsHolder;

public final class GameDetailAccountAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {

    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<?> holder;
        switch (viewType) {
            case 6: {
                View view = getItemView(R.layout.holder_game_detail_title, parent);
                holder = new GameDetailTitleHolder(view);
                break;
            }
            case 4001: {
                View view = getItemView(R.layout.holder_account_goods, parent);
                holder = new GoodsHolder(view);
                break;
            }
            default: {
                throw new IllegalArgumentException("viewType is not defined");
            }
        }
        return holder;
    }
}
