/*
 * Builds the holders for a featured list: each of five view types maps to one holder class and
 * layout, and any other type throws. Type 1006 gives the same bottom-tips holder and layout as
 * MainMultiAdapter.
 */
package com.ll.llgame.module.main.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.ll.llgame.module.main.view.widget.holder.FeaturedCountdownHolder;
import com.ll.llgame.module.main.view.widget.holder.FeaturedImportantGameHolder;
import com.ll.llgame.module.main.view.widget.holder.FeaturedModuleTitleHolder;
import com.ll.llgame.module.main.view.widget.holder.MainBottomTipsHolder;

public final class FeaturedAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder<?>> {
    @Override
    protected BaseViewHolder<?> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Type 20002 uses the common game list row that TitleGameListAdapter also builds for
            // 20002.
            case 20002:
                return new CommonGameListItemHolder(getItemView(R.layout.holder_common_game_list_item, parent));
            case 1006:
                return new MainBottomTipsHolder(getItemView(R.layout.holder_main_bottom_tips, parent));
            case 77000:
                return new FeaturedCountdownHolder(getItemView(R.layout.holder_featured_countdown, parent));
            case 77001:
                return new FeaturedImportantGameHolder(getItemView(R.layout.holder_featured_important_game, parent));
            case 77002:
                return new FeaturedModuleTitleHolder(getItemView(R.layout.holder_featured_module_title, parent));
            default:
                // Failing here surfaces an unmapped item type at holder creation, with the type in
                // the message, instead of returning no holder.
                throw new IllegalArgumentException("wrong viewType:" + viewType + "!");
        }
    }
}
