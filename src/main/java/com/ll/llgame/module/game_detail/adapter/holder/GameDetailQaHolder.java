package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameInfoProto;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.game_detail.model.GameSoftItem;

/**
 * One question of the game's Q&A with its number of answers; a tap opens the question.
 */
public final class GameDetailQaHolder extends BaseViewHolder<GameSoftItem> {
    private final TextView question;
    private final TextView answers;

    public GameDetailQaHolder(View itemView) {
        super(itemView);
        LinearLayout layout = HolderViews.column(itemView);
        int padding = HolderViews.dp(itemView.getContext(), 15);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        layout.setBackgroundColor(itemView.getResources().getColor(R.color.white));
        question = HolderViews.text(layout, 15, itemView.getResources().getColor(R.color.font_gray_333));
        answers = HolderViews.text(layout, 12, itemView.getResources().getColor(R.color.font_gray_999));
    }

    @Override
    public void setData(GameSoftItem data) {
        super.setData(data);
        final GameInfoProto.GameInfo info = data.getGameInfo();
        question.setText(info.getTitle());
        answers.setText(info.getAnswerCount() + " 个回答");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openWebPage(mContext, "游戏问答", info.getUrl());
            }
        });
    }
}
