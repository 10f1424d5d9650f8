package com.ll.llgame.module.game_board.model;

/**
 * View types of the game-board lists (the getItemType() of their items).
 */
public final class GameBoardViewType {
    public static final int VOTING_TOP = 1001;
    public static final int VOTING_DETAIL = 1002;
    public static final int NO_LIST = 1003;
    public static final int HISTORY_TOP = 1004;
    public static final int HISTORY_ITEM = 1005;

    private GameBoardViewType() {
    }
}
