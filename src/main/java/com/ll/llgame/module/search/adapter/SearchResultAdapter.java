package com.ll.llgame.module.search.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;

/**
 * Search results and suggestions: game rows (SearchResultItem, view type 20002).
 */
public class SearchResultAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        return new CommonGameListItemHolder(a(R.layout.holder_common_game_list_item, parent));
    }
}
