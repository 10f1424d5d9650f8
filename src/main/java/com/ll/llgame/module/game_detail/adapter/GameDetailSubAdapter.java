package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.ActivityNoticeHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailTitleHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GiftTabHolder;
import com.ll.llgame.module.game_detail.adapter.holder.NoDataHolder;
import com.ll.llgame.module.gift.view.holder.GameGiftHolder;

public final class GameDetailSubAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {

    /**
     * Type 6 shares the title layout and holder with the other detail adapters, and 5003 reuses
     * the gift module's holder with its holder_game_gift layout. Any type not listed here throws
     * IllegalArgumentException.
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
            case 21: {
                View view = a(R.layout.holder_activity_and_notice, parent);
                holder = new ActivityNoticeHolder(view);
                break;
            }
            case 25: {
                View view = a(R.layout.game_detail_gift_tab, parent);
                holder = new GiftTabHolder(view);
                break;
            }
            case 26: {
                View view = a(R.layout.game_detail_sub_no_data, parent);
                holder = new NoDataHolder(view);
                break;
            }
            case 5003: {
                View view = a(R.layout.holder_game_gift, parent);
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
