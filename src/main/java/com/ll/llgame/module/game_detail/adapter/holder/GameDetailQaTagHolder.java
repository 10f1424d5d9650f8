package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.proto.GameInfoProto;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.model.TagItem;

/**
 * The Q&A tags of the game in one row.
 */
public final class GameDetailQaTagHolder extends BaseViewHolder<TagItem> {
    private final LinearLayout row;

    public GameDetailQaTagHolder(View itemView) {
        super(itemView);
        row = HolderViews.column(itemView);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = HolderViews.dp(itemView.getContext(), 15);
        row.setPadding(padding, 0, padding, padding / 2);
    }

    @Override
    public void setData(TagItem data) {
        super.setData(data);
        row.removeAllViews();
        if (data.getTagInfos() == null) {
            return;
        }
        for (GameInfoProto.TagInfo tag : data.getTagInfos()) {
            TextView view = HolderViews.text(row, 12, itemView.getResources().getColor(R.color.font_gray_666));
            view.setText(tag.getName());
            int padding = HolderViews.dp(itemView.getContext(), 6);
            view.setPadding(padding, padding / 3, padding, padding / 3);
            view.setBackgroundColor(itemView.getResources().getColor(R.color.common_gray_bg));
            ((LinearLayout.LayoutParams) view.getLayoutParams()).rightMargin = padding;
        }
    }
}
