package com.ll.llgame.module.game_board.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The row shown when a board has no games.
 */
public final class GameBoardNoListData extends MultiItemEntity {
    private final String tips;

    public GameBoardNoListData(String tips) {
        this.tips = tips;
    }

    @Override
    public int getItemType() {
        return GameBoardViewType.NO_LIST;
    }

    public String getTips() {
        return tips;
    }
}
