package com.ll.llgame.module.game_board.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.game_board.model.GameBoardViewType;
import com.ll.llgame.module.game_board.view.voting.HistoryGameBoardHolder;
import com.ll.llgame.module.game_board.view.voting.HistoryTopHolder;

/**
 * The history page's list: the header, then the past boards.
 */
public class GameBoardHistoryAdapter extends com.chad.library.a.a.c_2<c_2, d_2> {

    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        if (viewType == GameBoardViewType.HISTORY_TOP) {
            return new HistoryTopHolder(a(R.layout.holder_history_game_board_top, parent));
        }
        return new HistoryGameBoardHolder(a(R.layout.holder_game_board_history_list_item, parent));
    }
}
