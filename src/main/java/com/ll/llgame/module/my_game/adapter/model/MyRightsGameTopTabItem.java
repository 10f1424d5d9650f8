package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.a.a.c.c_2;

/**
 * The header of the my-games page (type 14): the user's game and account counts.
 */
public class MyRightsGameTopTabItem extends c_2 {

    private final int gameCount;
    private final int accountCount;

    public MyRightsGameTopTabItem(int gameCount, int accountCount) {
        this.gameCount = gameCount;
        this.accountCount = accountCount;
    }

    @Override
    public int g() {
        return 14;
    }

    public int getGameCount() {
        return gameCount;
    }

    public int getAccountCount() {
        return accountCount;
    }
}
