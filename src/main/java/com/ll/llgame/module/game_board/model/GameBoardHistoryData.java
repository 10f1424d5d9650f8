package com.ll.llgame.module.game_board.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameBoardProto;

import java.util.List;

/**
 * One past board of the history page, with its games.
 */
public final class GameBoardHistoryData extends MultiItemEntity {
    private final GameBoardProto.GameBoardHistory history;

    public GameBoardHistoryData(GameBoardProto.GameBoardHistory history) {
        this.history = history;
    }

    @Override
    public int getItemType() {
        return GameBoardViewType.HISTORY_ITEM;
    }

    public GameBoardProto.GameBoard getGameBoard() {
        return history.getGameBoard();
    }

    public List<GameBoardProto.LLXGameBoardSoftData> getLLXGameBoardSoftDataList() {
        return history.getSoftDataList();
    }
}
