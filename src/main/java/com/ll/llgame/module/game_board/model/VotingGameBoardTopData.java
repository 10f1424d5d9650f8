package com.ll.llgame.module.game_board.model;

import com.chad.library.a.a.c.c_2;
import com.game.proto.GameBoardProto;

/**
 * Header of the voting page: the board's title and period.
 */
public final class VotingGameBoardTopData extends c_2 {
    private final GameBoardProto.GameBoard gameBoard;

    public VotingGameBoardTopData(GameBoardProto.GameBoard gameBoard) {
        this.gameBoard = gameBoard;
    }

    @Override
    public int g() {
        return GameBoardViewType.VOTING_TOP;
    }

    public GameBoardProto.GameBoard getGameBoard() {
        return gameBoard;
    }
}
