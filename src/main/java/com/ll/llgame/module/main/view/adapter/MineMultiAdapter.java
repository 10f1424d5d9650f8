/*
 * Creates holders for the mine tab list from nine view types, each with its own layout. Unmatched
 * types fall to default and produce a null holder. Types 20001 and 1001 reuse the title and banner
 * holders of MainMultiAdapter.
 */
package com.ll.llgame.module.main.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.main.view.widget.BannerHolder;
import com.ll.llgame.module.main.view.widget.BlankHolder;
import com.ll.llgame.module.main.view.widget.ModuleListHolder;
import com.ll.llgame.module.main.view.widget.MineTabUserInfoViewHolder;
import com.ll.llgame.module.main.view.widget.TabGuideHolder;
import com.ll.llgame.module.main.view.widget.TaskItemHolder;
import com.ll.llgame.module.main.view.widget.TitleHolder;
import com.ll.llgame.module.main.view.widget.holder.MineUserGameHolder;
import com.ll.llgame.module.main.view.widget.holder.MineUserGameNoLoginHolder;

public class MineMultiAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3003:
                return new MineTabUserInfoViewHolder(getItemView(R.layout.mine_tab_user_info_layout, parent));
            case 3004:
            return new BlankHolder(getItemView(R.layout.holder_blank, parent));
            case 3005:
                // ModuleListHolder is inflated from holder_task, not from a layout named after it,
                // so changes to holder_task affect this row.
                return new ModuleListHolder(getItemView(R.layout.holder_task, parent));
            case 20001:
                return new TitleHolder(getItemView(R.layout.holder_title, parent));
            case 1001:
                return  new BannerHolder(getItemView(R.layout.holder_banner, parent));
            case 3002:
                return new TaskItemHolder(getItemView(R.layout.holder_task_item, parent));
            case 3007:
                return  new TabGuideHolder(getItemView(R.layout.holder_tab_guide, parent));
            case 3008:
                // 3008 and 3009 give two versions of the user game row, one with a no-login
                // layout; the type each item reports decides which is shown.
                return new MineUserGameHolder(getItemView(R.layout.holder_mine_tab_user_game, parent));
            case 3009:
                return new MineUserGameNoLoginHolder(getItemView(R.layout.holder_mine_tab_user_game_no_login, parent));
            default:
                // Any other type breaks out and reaches the null return below, instead of throwing
                // as MainMultiAdapter does.
                break;

        }

        return null;
    }
}
