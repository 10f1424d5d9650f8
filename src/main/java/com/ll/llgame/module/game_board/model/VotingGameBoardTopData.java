package com.ll.llgame.module.game_board.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameBoardProto;

/**
 * Header of the voting page: the board's title and period.
 */
public final class VotingGameBoardTopData extends MultiItemEntity {
    private final GameBoardProto.GameBoard gameBoard;

    public VotingGameBoardTopData(GameBoardProto.GameBoard gameBoard) {
        this.gameBoard = gameBoard;
    }

    @Override
    public int getItemType() {
        return GameBoardViewType.VOTING_TOP;
    }

    public GameBoardProto.GameBoard getGameBoard() {
        return gameBoard;
    }
}
