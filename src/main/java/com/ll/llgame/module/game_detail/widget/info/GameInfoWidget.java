/*
 * Shows one line of counts from softData and, when there is a positive discount, a second line
 * with it.
 */
package com.ll.llgame.module.game_detail.widget.info;

import android.content.Context;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.widget.BaseDetailWidget;

/**
 * Counts of the game: comments, activities, gifts and goods, and its discount.
 */
public final class GameInfoWidget extends BaseDetailWidget {
    private final TextView info;

    public GameInfoWidget(Context context) {
        super(context);
        info = addText("", 13, R.color.font_gray_666);
    }

    @Override
    protected void bind() {
        StringBuilder builder = new StringBuilder();
        // Counts come from sub-messages. For example, 12 comments, 3 activities, 5 gifts and 0
        // trades give "点评 12  ·  活动 3  ·  礼包 5  ·  交易 0".
        builder.append("点评 ").append(softData.getCommentInfo().getCount())
                .append("  ·  活动 ").append(softData.getActivityInfo().getCount())
                .append("  ·  礼包 ").append(softData.getGiftInfo().getCount())
                .append("  ·  交易 ").append(softData.getExchangeInfo().getCount());
        // No discount, or a value of 0 or below, adds nothing. A value of 5 adds a line "充值 5 折".
        if (softData.hasDiscount() && softData.getDiscount().getValue() > 0) {
            builder.append("\n充值 ").append(softData.getDiscount().getValue()).append(" 折");
        }
        info.setText(builder);
    }
}
