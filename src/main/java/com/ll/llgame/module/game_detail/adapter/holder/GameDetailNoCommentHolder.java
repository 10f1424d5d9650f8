package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.adapter.data.EmptyItem;

/**
 * The row shown when a game has no comments yet.
 */
public final class GameDetailNoCommentHolder extends BaseViewHolder<EmptyItem> {
    private final TextView text;

    public GameDetailNoCommentHolder(View itemView) {
        super(itemView);
        LinearLayout layout = HolderViews.column(itemView);
        layout.setGravity(Gravity.CENTER);
        int padding = HolderViews.dp(itemView.getContext(), 40);
        layout.setPadding(0, padding, 0, padding);
        text = HolderViews.text(layout, 14, itemView.getResources().getColor(R.color.font_gray_999));
    }

    @Override
    public void setData(EmptyItem data) {
        super.setData(data);
        text.setText(data.getText());
    }
}
