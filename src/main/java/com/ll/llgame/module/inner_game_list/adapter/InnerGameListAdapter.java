package com.ll.llgame.module.inner_game_list.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.ll.llgame.module.inner_game_list.view.holder.TopDescViewHolder;
import com.ll.llgame.module.inner_game_list.view.holder.TopImageViewHolder;

/**
 * The rows of an inner game list: the top image, the top description and the games.
 */
public class InnerGameListAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 50001:
                return new TopImageViewHolder(a(R.layout.inner_game_list_top_image, parent));
            case 50002:
                return new TopDescViewHolder(a(R.layout.inner_game_list_top_desc, parent));
            default:
                return new CommonGameListItemHolder(a(R.layout.holder_common_game_list_item, parent));
        }
    }
}
