/*
 * Builds the view holder for each row of the inner game list from the row's view type. The view
 * types match the items: TopImageItem reports 50001 and TopDescItem reports 50002.
 */
package com.ll.llgame.module.inner_game_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.ll.llgame.module.inner_game_list.view.holder.TopDescViewHolder;
import com.ll.llgame.module.inner_game_list.view.holder.TopImageViewHolder;

/**
 * The rows of an inner game list: the top image, the top description and the games.
 */
public class InnerGameListAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {
    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Types other than 50001 and 50002 all fall through to the common game row, so an item
        // with an unknown type is still given a CommonGameListItemHolder instead of failing.
        switch (viewType) {
            case 50001:
                return new TopImageViewHolder(getItemView(R.layout.inner_game_list_top_image, parent));
            case 50002:
                return new TopDescViewHolder(getItemView(R.layout.inner_game_list_top_desc, parent));
            default:
                return new CommonGameListItemHolder(getItemView(R.layout.holder_common_game_list_item, parent));
        }
    }
}
