package com.ll.llgame.module.game_board.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.GameBoardProto;

/**
 * Header of the history page.
 */
public final class GameBoardHistoryTopData extends c_2 {
    private final GameBoardProto.GameBoard gameBoard;

    public GameBoardHistoryTopData(GameBoardProto.GameBoard gameBoard) {
        this.gameBoard = gameBoard;
    }

    @Override
    public int g() {
        return GameBoardViewType.HISTORY_TOP;
    }

    public GameBoardProto.GameBoard getGameBoard() {
        return gameBoard;
    }
}
