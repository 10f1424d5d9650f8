package com.ll.llgame.module.game_board.model;

import com.game.proto.GameDetailProto;

/**
 * One game of the voting page's bottom strip, with the board it belongs to.
 */
public final class VotingGameBoardItem {
    private final GameDetailProto.GameSoftDetail softData;
    private final long gameBoardId;
    private final String gameBoardTitle;

    public VotingGameBoardItem(GameDetailProto.GameSoftDetail softData, long gameBoardId, String gameBoardTitle) {
        this.softData = softData;
        this.gameBoardId = gameBoardId;
        this.gameBoardTitle = gameBoardTitle;
    }

    public GameDetailProto.GameSoftDetail getSoftData() {
        return softData;
    }

    public long getGameBoardId() {
        return gameBoardId;
    }

    public String getGameBoardTitle() {
        return gameBoardTitle;
    }
}
