/*
 * Builds the view holders for the hot word list. A hot title gets the title layout and holder, and
 * every other view type gets a word row.
 */
package com.ll.llgame.module.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.search.adapter.holder.SearchTitleHolder;
import com.ll.llgame.module.search.adapter.holder.SearchWordHolder;
import com.ll.llgame.module.search.model.SearchWordItem;

/**
 * The hot words: a title row, then one row per word.
 */
public class SearchHotAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {
    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_HOT_TITLE is tested; a history title given to this adapter would show as a
        // word row.
        if (viewType == SearchWordItem.TYPE_HOT_TITLE) {
            return new SearchTitleHolder(getItemView(R.layout.holder_search_title, parent));
        }
        return new SearchWordHolder(getItemView(R.layout.holder_search_word, parent));
    }
}
