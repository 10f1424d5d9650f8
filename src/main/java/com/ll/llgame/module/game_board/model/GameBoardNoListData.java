package com.ll.llgame.module.game_board.model;

import com.chad.library.a.a.c.c_2;

/**
 * The row shown when a board has no games.
 */
public final class GameBoardNoListData extends c_2 {
    private final String tips;

    public GameBoardNoListData(String tips) {
        this.tips = tips;
    }

    @Override
    public int g() {
        return GameBoardViewType.NO_LIST;
    }

    public String getTips() {
        return tips;
    }
}
