/*
 * Builds view holders for a game detail sub-list of MultiItemEntity items. Type 6 gives a title
 * row, 21 an activity-and-notice row, 25 a gift tab, 26 a no-data row and 5003 a gift row, each
 * inflated from its own layout. Unknown types throw IllegalArgumentException.
 */
package com.ll.llgame.module.game_detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.ActivityNoticeHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailTitleHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GiftTabHolder;
import com.ll.llgame.module.game_detail.adapter.holder.NoDataHolder;
import com.ll.llgame.module.gift.view.holder.GameGiftHolder;

public final class GameDetailSubAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {

    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<?> holder;
        switch (viewType) {
            case 6: {
                View view = getItemView(R.layout.holder_game_detail_title, parent);
                holder = new GameDetailTitleHolder(view);
                break;
            }
            case 21: {
                View view = getItemView(R.layout.holder_activity_and_notice, parent);
                holder = new ActivityNoticeHolder(view);
                break;
            }
            case 25: {
                View view = getItemView(R.layout.game_detail_gift_tab, parent);
                holder = new GiftTabHolder(view);
                break;
            }
            case 26: {
                View view = getItemView(R.layout.game_detail_sub_no_data, parent);
                holder = new NoDataHolder(view);
                break;
            }
            // 5003 is the only type here whose holder class comes from the gift module rather than
            // from the game detail holders.
            case 5003: {
                View view = getItemView(R.layout.holder_game_gift, parent);
                holder = new GameGiftHolder(view);
                break;
            }
            default: {
                throw new IllegalArgumentException("viewType is not defined");
            }
        }
        return holder;
    }
}
