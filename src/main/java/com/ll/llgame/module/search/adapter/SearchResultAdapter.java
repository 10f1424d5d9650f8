/*
 * Every row of the search results and suggestions is drawn with the shared common game list item
 * layout and holder.
 */
package com.ll.llgame.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;

/**
 * Search results and suggestions: game rows (SearchResultItem, view type 20002).
 */
public class SearchResultAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {
    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked: all rows, whatever their type, get the same holder.
        return new CommonGameListItemHolder(getItemView(R.layout.holder_common_game_list_item, parent));
    }
}
