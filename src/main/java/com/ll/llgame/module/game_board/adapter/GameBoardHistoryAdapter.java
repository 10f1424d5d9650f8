/*
 * Builds the history page rows by view type: the header holder for HISTORY_TOP and the past board
 * holder for every other type.
 */
package com.ll.llgame.module.game_board.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.game_board.model.GameBoardViewType;
import com.ll.llgame.module.game_board.view.voting.HistoryGameBoardHolder;
import com.ll.llgame.module.game_board.view.voting.HistoryTopHolder;

/**
 * The history page's list: the header, then the past boards.
 */
public class GameBoardHistoryAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GameBoardViewType.HISTORY_TOP) {
            return new HistoryTopHolder(getItemView(R.layout.holder_history_game_board_top, parent));
        }
        // Every type other than HISTORY_TOP lands here, so a new row type would be bound as a past
        // board unless it gets its own check above.
        return new HistoryGameBoardHolder(getItemView(R.layout.holder_game_board_history_list_item, parent));
    }
}
