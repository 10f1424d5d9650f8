package com.ll.llgame.module.game_board.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameBoardProto;

/**
 * Header of the history page.
 */
public final class GameBoardHistoryTopData extends MultiItemEntity {
    private final GameBoardProto.GameBoard gameBoard;

    public GameBoardHistoryTopData(GameBoardProto.GameBoard gameBoard) {
        this.gameBoard = gameBoard;
    }

    @Override
    public int getItemType() {
        return GameBoardViewType.HISTORY_TOP;
    }

    public GameBoardProto.GameBoard getGameBoard() {
        return gameBoard;
    }
}
