package com.ll.llgame.module.game_detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.CommunityBannerHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailQaHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailQaTagHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailTitleHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameStrategyHolder;

public final class GameDetailSectionAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2<?>> {

    /**
     * Same contract as the other detail adapters: each view type gets one layout and holder, and
     * an unlisted type throws IllegalArgumentException.
     */
    @Override
    protected d_2<?> d(ViewGroup parent, int viewType) {
        d_2<?> holder;
        // These cases have no braces, so they share one scope. Each one declares its View under a
        // different name, and a new case must do the same.
        switch (viewType) {
            case 6:
                View view = a(R.layout.holder_game_detail_title, parent);
                holder = new GameDetailTitleHolder(view);
                break;
            case 23:
                View qaView = a(R.layout.holder_game_detail_qa, parent);
                holder = new GameDetailQaHolder(qaView);
                break;
            case 28:
                View tagView = a(R.layout.holder_game_detail_qa_tag, parent);
                holder = new GameDetailQaTagHolder(tagView);
                break;
            case 27:
                View strategyView = a(R.layout.holder_game_strategy, parent);
                holder = new GameStrategyHolder(strategyView);
                break;
            case 29:
                View communityBannerView = a(R.layout.community_banner, parent);
                holder = new CommunityBannerHolder(communityBannerView);
                break;
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
