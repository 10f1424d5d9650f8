/*
 * Fills the voting header with the board title and a start-to-end date range. It also wires the
 * rule view to record a tracking event and open the web page at ServerUrls.rankRuleUrl, the same
 * page the history header links to.
 */
package com.ll.llgame.module.game_board.view.voting;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.HolderVotingGameBoardTopBinding;
import com.ll.llgame.module.game_board.model.VotingGameBoardTopData;
import com.ll.llgame.utils.TimeFormatter;

import app.config.ServerUrls;

/**
 * 投票点评的头部
 *
 * @nameCn 投票点评的头部
 * @nameEn VotingTopHolder
 */
public final class VotingTopHolder extends BaseViewHolder<VotingGameBoardTopData> {

  private final HolderVotingGameBoardTopBinding binding;

  public VotingTopHolder(View view) {
    super(view);

    this.binding = HolderVotingGameBoardTopBinding.bind(view);
  }

  @Override
  public void setData(VotingGameBoardTopData data) {
    super.setData(data);

    this.binding.holderVotingGameBoardTopTitle.setText(data.getGameBoard().getTitle());


    // Seconds become milliseconds for formatDate, and the long literal keeps the product from
    // overflowing int.
    String startTime = TimeFormatter.formatDate(data.getGameBoard().getStartTime() * 1000L);
    String endTime = TimeFormatter.formatDate(data.getGameBoard().getEndTime() * 1000L);
    this.binding.holderVotingGameBoardTopTime.setText(String.format("%s至%s", startTime, endTime));

    // The listener is reset on each setData but does not read the data, so every tap opens the
    // same page through openGameBoard.
    this.binding.holderVotingGameBoardTopRule.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        openGameBoard();
      }
    });
  }

  private final void openGameBoard() {
    StatisticsManager.getInstance().getEventTracker().trackEvent(203110);
    PageRouter.openWebPage(mContext, "", ServerUrls.rankRuleUrl, false, null, false);
  }
}
