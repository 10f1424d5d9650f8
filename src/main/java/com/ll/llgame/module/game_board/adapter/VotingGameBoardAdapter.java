package com.ll.llgame.module.game_board.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_board.model.VotingGameBoardItem;
import com.ll.llgame.module.game_board.view.voting.VotingGameItemHolder;

import java.util.List;

/**
 * The games of the voting page's bottom strip.
 */
public final class VotingGameBoardAdapter extends RecyclerView.Adapter<VotingGameItemHolder> {
    private final List<VotingGameBoardItem> items;

    public VotingGameBoardAdapter(List<VotingGameBoardItem> items) {
        this.items = items;
    }

    @Override
    public VotingGameItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VotingGameItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voting_game_board_bottom_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VotingGameItemHolder holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
