package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailCommentHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailNoCommentHolder;
import com.ll.llgame.module.game_detail.adapter.holder.SelectHolder;
import com.ll.llgame.module.game_detail.adapter.holder.TipsHolder;

/**
 * Builds the tips, no-comment, comment and select rows of the game detail list.
 */
public final class GameDetailAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {

    /**
     * Maps each view type to its layout and holder. Every type the items can report needs a case
     * here; any other type throws IllegalArgumentException when a holder is created.
     */
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        d_2<?> holder;
        switch (viewType) {
            case 8: {
                View view = a(R.layout.holder_game_detail_tips, parent);
                holder = new TipsHolder(view);
                break;
            }
            case 18: {
                View view = a(R.layout.holder_game_detail_no_comment, parent);
                holder = new GameDetailNoCommentHolder(view);
                break;
            }
            case 9: {
                View view = a(R.layout.holder_game_detail_comment, parent);
                holder = new GameDetailCommentHolder(view);
                break;
            }
            case 24: {
                View view = a(R.layout.holder_game_detail_select, parent);
                holder = new SelectHolder(view);
                break;
            }
            default: {
                throw new IllegalArgumentException("viewType is not defined");
            }
        }
        return holder;
    }
}
