/*
 * Builds view holders for the game detail list from the view types of its MultiItemEntity items.
 * Type 8 gives a tips row, 18 a GameDetailNoCommentHolder row, 9 a comment row and 24 a select
 * row, each inflated from its own layout through getItemView.
 */
package com.ll.llgame.module.game_detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailCommentHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailNoCommentHolder;
import com.ll.llgame.module.game_detail.adapter.holder.SelectHolder;
import com.ll.llgame.module.game_detail.adapter.holder.TipsHolder;

public final class GameDetailAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {

    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<?> holder;
        switch (viewType) {
            case 8: {
                View view = getItemView(R.layout.holder_game_detail_tips, parent);
                holder = new TipsHolder(view);
                break;
            }
            case 18: {
                View view = getItemView(R.layout.holder_game_detail_no_comment, parent);
                holder = new GameDetailNoCommentHolder(view);
                break;
            }
            case 9: {
                View view = getItemView(R.layout.holder_game_detail_comment, parent);
                holder = new GameDetailCommentHolder(view);
                break;
            }
            case 24: {
                View view = getItemView(R.layout.holder_game_detail_select, parent);
                holder = new SelectHolder(view);
                break;
            }
            default: {
                // Reached for any type other than 8, 18, 9 and 24. There is no fallback holder, so
                // any new item type in the data needs its own case here.
                throw new IllegalArgumentException("viewType is not defined");
            }
        }
        return holder;
    }
}
