package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailTitleHolder;
import com.ll.llgame.module.main.view.widget.GoodsHolder;

public final class GameDetailAccountAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {

    /**
     * Only two view types are handled. Type 6 reuses the title layout and holder of the other
     * detail adapters, and 4001 a goods holder from the main module. Any other type throws.
     */
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        d_2<?> holder;
        switch (viewType) {
            case 6: {
                View view = a(R.layout.holder_game_detail_title, parent);
                holder = new GameDetailTitleHolder(view);
                break;
            }
            case 4001: {
                View view = a(R.layout.holder_account_goods, parent);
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
