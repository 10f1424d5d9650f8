/*
 * Header row of the rights list, built on the platform two-line layout. text1 always shows the
 * my-game title, and text2 appears with a no-game hint only when the item has no game. All styling
 * is applied in setData rather than in the constructor, so each bind rewrites padding, text size
 * and colors.
 */
package com.ll.llgame.module.my_game.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.my_game.adapter.model.MyRightsGameTitleItem;
import com.xxlib.utils.DensityUtils;

public class MyRightsGameTitleHolder extends BaseViewHolder<MyRightsGameTitleItem> {

    private final String tag = "MyRightsGameTitleHolder";

    public MyRightsGameTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MyRightsGameTitleItem data) {
        super.setData(data);

        itemView.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView titleView = itemView.findViewById(android.R.id.text1);
        titleView.setText(R.string.my_game);
        // The text appearance is applied first, so the explicit 20sp size and black color set
        // after it override anything the style sets.
        titleView.setTextAppearance(mContext, R.style.MyGameTitleStyle);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(mContext.getResources().getColor(R.color.common_black));

        TextView messageView = itemView.findViewById(android.R.id.text2);
        // Clears the padding that comes with the platform layout, so the 15dp left inset comes
        // only from the text views.
        itemView.setPadding(0, 0, 0, 0);
        // With a game, the hint is hidden and the title carries the 5dp bottom spacing. Without
        // one, the title has no bottom padding and the hint below it carries that spacing instead.
        if (data.hasGame()) {
            messageView.setVisibility(View.GONE);

            titleView.setPadding(
                    DensityUtils.dp2px(mContext, 15),
                    DensityUtils.dp2px(mContext, 10),
                    0,
                    DensityUtils.dp2px(mContext, 5));
        } else {
            titleView.setPadding(
                    DensityUtils.dp2px(mContext, 15),
                    DensityUtils.dp2px(mContext, 10),
                    0,
                    0);
            messageView.setText(R.string.my_rights_game_no_game);
            messageView.setPadding(
                    DensityUtils.dp2px(mContext, 15),
                    DensityUtils.dp2px(mContext, 5),
                    0,
                    DensityUtils.dp2px(mContext, 5));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            messageView.setTextColor(mContext.getResources().getColor(R.color.font_gray_999));
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
