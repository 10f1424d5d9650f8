package com.ll.llgame.module.game_board.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.game_board.model.GameBoardViewType;
import com.ll.llgame.module.game_board.view.voting.GameBoardNoListHolder;
import com.ll.llgame.module.game_board.view.voting.GameBoardVotingDetailHolder;
import com.ll.llgame.module.game_board.view.voting.VotingTopHolder;

/**
 * The voting page's list: the board header, then its ranked games (or the no-game row).
 */
public class GameBoardVotingListAdapter extends com.chad.library.a.a.c_2<c_2, d_2> {

    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        switch (viewType) {
            case GameBoardViewType.VOTING_TOP:
                return new VotingTopHolder(a(R.layout.holder_voting_game_board_top, parent));
            case GameBoardViewType.VOTING_DETAIL:
                return new GameBoardVotingDetailHolder(a(R.layout.holder_game_board_detail_item, parent));
            default:
                return new GameBoardNoListHolder(a(R.layout.holder_game_board_no_list, parent));
        }
    }
}
