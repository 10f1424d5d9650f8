package com.ll.llgame.module.main.view.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.ll.llgame.module.main.view.widget.TitleHolder;

public class TitleGameListAdapter extends c_2 {
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        // Only 20001 and 20002 are handled. Any other view type returns null from this method.
        switch (viewType) {
            case 20001:
                return new TitleHolder(a(R.layout.holder_title, parent));
            case 20002:
                return new CommonGameListItemHolder(a(R.layout.holder_common_game_list_item, parent));
            default:
                break;
        }
        return null;
    }
}
