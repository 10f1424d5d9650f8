/*
 * Maps the view types of the my-game list to holder classes. The adapter holds MultiItemEntity
 * items and only creates a holder for each type here; binding the data is left to each holder.
 */
package com.ll.llgame.module.my_game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.my_game.holder.MarginItemHolder;
import com.ll.llgame.module.my_game.holder.MyRightsGameHolder;
import com.ll.llgame.module.my_game.holder.MyRightsGameTitleHolder;
import com.ll.llgame.module.my_game.adapter.holder.MyRightsGameTopTabHolder;
import com.ll.llgame.module.open.view.holder.OpenServerContentHolder;

/**
 * 我的游戏通用适配器。
 */
public class MyGameAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Unmatched view types fall through to default and return null, so every type an item
        // reports must be one of 11, 12, 14, 15 or 16. The order of the cases does not matter.
        switch (viewType) {
            default:
                break;
            case 15: {
                // Type 15 inflates the platform two-line list layout; MyRightsGameTitleHolder
                // finds and fills its text1 and text2 views.
                holder = new MyRightsGameTitleHolder(getItemView(android.R.layout.simple_list_item_2, parent));
                break;
            }
            case 11: {
                holder = new OpenServerContentHolder(getItemView(R.layout.holder_game_open_server_content, parent));
                break;
            }
            case 16:
                holder = new MyRightsGameHolder(getItemView(R.layout.holder_my_rights_game, parent));
                break;
            case 14: {
                holder = new MyRightsGameTopTabHolder(getItemView(R.layout.holder_my_rights_game_top_tab, parent));
                break;
            }
            case 12: {
                // Type 12 reuses the common game list item layout; MarginItemHolder only adds side
                // margins to it.
                holder = new MarginItemHolder(getItemView(R.layout.holder_common_game_list_item, parent));
                break;
            }
        }
        return holder;
    }
}
