package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.StrategyProto;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.game_detail.model.StrategyItem;

/**
 * One strategy article; a tap opens it. The item's leftPadding and rightPadding are its side
 * margins in pixels.
 */
public final class GameStrategyHolder extends BaseViewHolder<StrategyItem> {
    private final LinearLayout layout;
    private final TextView title;

    public GameStrategyHolder(View itemView) {
        super(itemView);
        layout = HolderViews.column(itemView);
        layout.setBackgroundColor(itemView.getResources().getColor(R.color.white));
        title = HolderViews.text(layout, 15, itemView.getResources().getColor(R.color.font_gray_333));
    }

    @Override
    public void setData(StrategyItem data) {
        super.setData(data);
        int vertical = HolderViews.dp(itemView.getContext(), 10);
        layout.setPadding(data.getLeftPadding(), vertical, data.getRightPadding(), vertical);
        final StrategyProto.StrategyInfo info = data.getStrategyInfo();
        title.setText(info.getTitle());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openWebPage(mContext, info.getTitle(), info.getUrl());
            }
        });
    }
}
