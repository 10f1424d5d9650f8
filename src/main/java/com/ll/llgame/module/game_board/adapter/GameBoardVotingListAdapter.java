/*
 * Builds the voting page rows by view type: the board header for VOTING_TOP, a ranked game row for
 * VOTING_DETAIL, and the no-game row for any other type.
 */
package com.ll.llgame.module.game_board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_board.model.GameBoardViewType;
import com.ll.llgame.module.game_board.view.voting.GameBoardNoListHolder;
import com.ll.llgame.module.game_board.view.voting.GameBoardVotingDetailHolder;
import com.ll.llgame.module.game_board.view.voting.VotingTopHolder;

/**
 * The voting page's list: the board header, then its ranked games (or the no-game row).
 */
public class GameBoardVotingListAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case GameBoardViewType.VOTING_TOP:
                return new VotingTopHolder(getItemView(R.layout.holder_voting_game_board_top, parent));
            case GameBoardViewType.VOTING_DETAIL:
                return new GameBoardVotingDetailHolder(getItemView(R.layout.holder_game_board_detail_item, parent));
            // The fallback catches every other type, so the no-game row needs no type constant of
            // its own here, and any new type shows as that row until it gets its own case.
            default:
                return new GameBoardNoListHolder(getItemView(R.layout.holder_game_board_no_list, parent));
        }
    }
}
