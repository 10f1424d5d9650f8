/*
 * Row data that holds a list of UserGameItem, set in the constructor.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ll.llgame.module.my_game.adapter.model.UserGameItem;

import java.util.List;

/**
 * The logged-in user's games on the Mine tab (type 3008).
 */
public class MineUserGameData extends MultiItemEntity {

    /**
     * This stores the caller's list reference, so later changes the caller makes to that list show
     * up in this row.
     */
    private final List<UserGameItem> games;

    public MineUserGameData(List<UserGameItem> games) {
        this.games = games;
    }

    @Override
    public int getItemType() {
        return 3008;
    }

    public List<UserGameItem> getGames() {
        return games;
    }
}
