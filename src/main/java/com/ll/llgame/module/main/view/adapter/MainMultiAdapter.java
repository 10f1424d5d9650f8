/*
 * Creates holders for the main tab list from nine view types, each paired with its own layout.
 * Types 20001 and 1001 build the same title and banner holders as MineMultiAdapter, and 1006 the
 * same bottom-tips holder as FeaturedAdapter, so these adapters share one numbering. Unknown types
 * throw rather than return null.
 */
package com.ll.llgame.module.main.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.main.view.widget.BannerHolder;
import com.ll.llgame.module.main.view.widget.ImportantGameViewHolder;
import com.ll.llgame.module.main.view.widget.QuickEntrancesHolder;
import com.ll.llgame.module.main.view.widget.TitleHolder;
import com.ll.llgame.module.main.view.widget.holder.MainBottomTipsHolder;
import com.ll.llgame.module.main.view.widget.holder.NewUserGiftHolder;
import com.ll.llgame.module.main.view.widget.holder.RecommendCategoryHolder;
import com.ll.llgame.module.main.view.widget.holder.RecommendModuleHolder;
import com.ll.llgame.module.main.view.widget.holder.ReservationHolder;

public final class MainMultiAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {

    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every case either assigns the holder or throws, so this null start value is never
        // returned.
        BaseViewHolder<?> holder = null;
        switch (viewType) {
            // The cases are not in numeric order, which a switch does not need; a new type can go
            // anywhere but cannot reuse an existing label.
            case 20001:
                holder = new TitleHolder(getItemView(R.layout.holder_title, parent));
                break;
            case 1003:
                holder = new ImportantGameViewHolder(getItemView(R.layout.holder_important_game, parent));
                break;
            case 1001:
                holder = new BannerHolder(getItemView(R.layout.holder_banner, parent));
                break;
            case 1002:
                holder = new QuickEntrancesHolder(getItemView(R.layout.holder_quick_entrances, parent));
                break;
            case 1004:
                holder = new RecommendModuleHolder(getItemView(R.layout.holder_recommend_module, parent));
                break;
            case 1005:
                holder = new RecommendCategoryHolder(getItemView(R.layout.holder_recommend_category, parent));
                break;
            case 1007:
                holder = new ReservationHolder(getItemView(R.layout.holder_reservation, parent));
                break;
            case 1006:
                holder = new MainBottomTipsHolder(getItemView(R.layout.holder_main_bottom_tips, parent));
                break;
            case 1008:
                holder = new NewUserGiftHolder(getItemView(R.layout.holder_new_user_gift, parent));
                break;
            default:
                // The message carries the type: an item of type 1009 fails with "invalid view
                // type:1009".
                throw new IllegalStateException("invalid view type:" + viewType);
        }
        return holder;
    }
}
