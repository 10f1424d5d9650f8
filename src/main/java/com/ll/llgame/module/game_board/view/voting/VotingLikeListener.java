/*
 * Like-button listener for voting comments that only reports statistic 203106; its package-private
 * constructor limits creation to this package.
 */
package com.ll.llgame.module.game_board.view.voting;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.module.common.view.widget.LikeButton;

public final class VotingLikeListener implements LikeButton.LikeClickListener {
    VotingLikeListener() {
    }

    @Override
    public void onLikeClick() {
        StatisticsManager.getInstance().getStatistics().report(203106);
    }
}
