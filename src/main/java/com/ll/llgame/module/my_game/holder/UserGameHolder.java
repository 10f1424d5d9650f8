/*
 * A thin holder that hands the whole row to a UserGameListItem view. Each bind builds a fresh
 * UserGameItemBuilder from the item's game data and extra data and passes it to that view.
 */
package com.ll.llgame.module.my_game.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.module.my_game.adapter.model.UserGameItem;
import com.ll.llgame.module.my_game.adapter.model.UserGameItemBuilder;
import com.ll.llgame.module.my_game.view.UserGameListItem;

/**
 * 用户游戏
 */

public class UserGameHolder extends BaseViewHolder<UserGameItem> {

    private UserGameListItem userGameView;

    public UserGameHolder(View itemView) {
        super(itemView);
        // The inflated layout must contain a UserGameListItem with this id, or setData has no view
        // to bind.
        userGameView = itemView.findViewById(R.id.holder_user_game);
    }

    @Override
    public void setData(UserGameItem data) {
        super.setData(data);

        UserGameItemBuilder builder = new UserGameItemBuilder();
        userGameView.setData(builder.setGameData(data.getGameData()).setExtraData(data.getExtraData()));
    }
}
