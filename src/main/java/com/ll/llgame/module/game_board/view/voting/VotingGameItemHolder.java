/*
 * Binds one game in the board's bottom list: it loads the game icon, shows the game name and makes
 * the row open the voting page for that game on this board. It extends the plain RecyclerView
 * holder, so the adapter must call bindData itself.
 */
package com.ll.llgame.module.game_board.view.voting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltevio.basic_lib.util.ImageOptions;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.VotingGameBoardBottomGameItemBinding;
import com.ll.llgame.module.game_board.model.VotingGameBoardItem;

/**
 * 榜单底部列表cell
 *
 * @nameCn 榜单底部列表cell
 * @nameEn VotingGameItemHolder
 */
public final class VotingGameItemHolder extends RecyclerView.ViewHolder {

  private final VotingGameBoardBottomGameItemBinding binding;

  public VotingGameItemHolder(View itemView) {
    super(itemView);
    this.binding = VotingGameBoardBottomGameItemBinding.bind(itemView);
  }

  public final void bindData(VotingGameBoardItem data) {
    this.binding.votingGameBoardGameItemIcon.load(data.getSoftData().getBase().getThumbnail().getUrl(), ImageOptions.getDefault(), (com.veltevio.basic_lib.util.glide.DrawableLoadListener) null);

    this.binding.votingGameBoardGameItemName.setText(data.getSoftData().getBase().getName());

    // A new listener is set on every bind, replacing the one left from the item this view showed
    // before, so a click always uses the data passed last.
    this.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        PageRouter.openVotingPage(data.getSoftData().getId(), data.getGameBoardId(), data.getGameBoardTitle(),
            data.getSoftData().getBase().getName(), data.getSoftData().getBase().getThumbnail().getUrl());
      }
    });
  }
}
