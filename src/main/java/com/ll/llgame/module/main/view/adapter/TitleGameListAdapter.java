/*
 * Raw-typed adapter that builds a title holder for type 20001 and a common game list row for
 * 20002, using the same numbers as the other adapters.
 */
package com.ll.llgame.module.main.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.ll.llgame.module.main.view.widget.TitleHolder;

public class TitleGameListAdapter extends BaseQuickAdapter {
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 20001:
                return new TitleHolder(getItemView(R.layout.holder_title, parent));
            case 20002:
                return new CommonGameListItemHolder(getItemView(R.layout.holder_common_game_list_item, parent));
            default:
                break;
        }
        // Any other type reaches here and yields a null holder.
        return null;
    }
}
