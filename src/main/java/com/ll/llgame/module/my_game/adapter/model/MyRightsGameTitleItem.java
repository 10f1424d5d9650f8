/*
 * A row that holds only whether the user has any game; MyGameActivity sets it from a game count
 * above zero.
 */
package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "我的游戏" title row of the my-games page (type 15).
 */
public class MyRightsGameTitleItem extends MultiItemEntity {

    private final boolean hasGame;

    public MyRightsGameTitleItem(boolean hasGame) {
        this.hasGame = hasGame;
    }

    @Override
    public int getItemType() {
        return 15;
    }

    public boolean hasGame() {
        return hasGame;
    }
}
