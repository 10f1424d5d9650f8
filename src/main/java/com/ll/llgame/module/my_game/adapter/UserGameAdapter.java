package com.ll.llgame.module.my_game.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.my_game.holder.UserGameHolder;

/**
 * 用户游戏适配器
 */

public class UserGameAdapter extends c_2 {

    /**
     * Every view type gets a UserGameHolder on the holder_user_game layout.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        return new UserGameHolder(a(R.layout.holder_user_game, parent));
    }
}
