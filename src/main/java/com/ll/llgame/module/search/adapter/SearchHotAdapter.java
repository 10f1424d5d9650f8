package com.ll.llgame.module.search.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.search.adapter.holder.SearchTitleHolder;
import com.ll.llgame.module.search.adapter.holder.SearchWordHolder;
import com.ll.llgame.module.search.model.SearchWordItem;

/**
 * The hot words: a title row, then one row per word.
 */
public class SearchHotAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        if (viewType == SearchWordItem.TYPE_HOT_TITLE) {
            return new SearchTitleHolder(a(R.layout.holder_search_title, parent));
        }
        return new SearchWordHolder(a(R.layout.holder_search_word, parent));
    }
}
