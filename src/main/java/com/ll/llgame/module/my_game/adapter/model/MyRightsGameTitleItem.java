package com.ll.llgame.module.my_game.adapter.model;

import com.chad.library.a.a.c.c_2;

/**
 * The "我的游戏" title row of the my-games page (type 15).
 */
public class MyRightsGameTitleItem extends c_2 {

    private final boolean hasGame;

    public MyRightsGameTitleItem(boolean hasGame) {
        this.hasGame = hasGame;
    }

    @Override
    public int g() {
        return 15;
    }

    public boolean hasGame() {
        return hasGame;
    }
}
