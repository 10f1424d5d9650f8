/*
 * Immutable holder of the two header counts, built once per reply by MyGameActivity.toItems.
 */
package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The header of the my-games page (type 14): the user's game and account counts.
 */
public class MyRightsGameTopTabItem extends MultiItemEntity {

    private final int gameCount;
    /**
     * The sum of every game's account number, not a count of games.
     */
    private final int accountCount;

    public MyRightsGameTopTabItem(int gameCount, int accountCount) {
        this.gameCount = gameCount;
        this.accountCount = accountCount;
    }

    @Override
    public int getItemType() {
        return 14;
    }

    public int getGameCount() {
        return gameCount;
    }

    public int getAccountCount() {
        return accountCount;
    }
}
