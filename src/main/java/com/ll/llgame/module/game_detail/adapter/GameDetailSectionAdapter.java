/*
 * Builds view holders for a game detail section list from the view types of its MultiItemEntity
 * items. Type 6 gives a title row, 23 a Q&A row, 28 a Q&A tag row, 27 a strategy row and 29 a
 * community banner, each inflated from its own layout.
 */
package com.ll.llgame.module.game_detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.holder.CommunityBannerHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailQaHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailQaTagHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameDetailTitleHolder;
import com.ll.llgame.module.game_detail.adapter.holder.GameStrategyHolder;

public final class GameDetailSectionAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {

    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<?> holder;
        switch (viewType) {
            // These cases have no braces, so they all share one switch scope. Each case's local
            // view therefore needs a distinct name, because redeclaring view in a later case would
            // not compile.
            case 6:
                View view = getItemView(R.layout.holder_game_detail_title, parent);
                holder = new GameDetailTitleHolder(view);
                break;
            case 23:
                View qaView = getItemView(R.layout.holder_game_detail_qa, parent);
                holder = new GameDetailQaHolder(qaView);
                break;
            case 28:
                View tagView = getItemView(R.layout.holder_game_detail_qa_tag, parent);
                holder = new GameDetailQaTagHolder(tagView);
                break;
            case 27:
                View strategyView = getItemView(R.layout.holder_game_strategy, parent);
                holder = new GameStrategyHolder(strategyView);
                break;
            case 29:
                View communityBannerView = getItemView(R.layout.community_banner, parent);
                holder = new CommunityBannerHolder(communityBannerView);
                break;
            // Any type outside 6, 23, 28, 27 and 29 throws here, because no default holder exists.
            default:
                throw new IllegalArgumentException("viewType is not defined");
        }
        return holder;
    }
}
