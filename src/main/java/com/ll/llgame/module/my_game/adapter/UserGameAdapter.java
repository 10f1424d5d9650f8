/*
 * Single-type adapter: every view type gets a UserGameHolder over the user-game layout, so the
 * viewType argument is ignored.
 */
package com.ll.llgame.module.my_game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.my_game.holder.UserGameHolder;

/**
 * 用户游戏适配器
 */

public class UserGameAdapter extends BaseQuickAdapter {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new UserGameHolder(getItemView(R.layout.holder_user_game, parent));
    }
}
