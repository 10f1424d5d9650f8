/*
 * Listens for clicks on one comment's like button. It keeps the comment item it was created with,
 * and on each like click it sends a statistics event with that item's title and summary.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.module.common.view.widget.LikeButton;
import com.ll.llgame.module.game_detail.model.CommentItem;

public final class CommentLikeListener implements LikeButton.LikeClickListener {

    final CommentItem commentItem;

    CommentLikeListener(CommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    public void onLikeClick() {
        StatisticsManager.getInstance()
                .newEvent()
                .put("appName", commentItem.getTitle())
                .put("pkgName", commentItem.getSummary())
                .send(201733);
    }
}
