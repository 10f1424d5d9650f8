/*
 * A common game list row whose item view gets 15dp left and right margins when it is created.
 */
package com.ll.llgame.module.my_game.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.module.common.view.widget.CommonGameListItemHolder;
import com.xxlib.utils.DensityUtils;

public class MarginItemHolder extends CommonGameListItemHolder {

    public MarginItemHolder(View itemView) {
        super(itemView);

        // The cast holds only when the row was inflated with a RecyclerView parent. The margins
        // are written into the existing params object rather than a new one.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        layoutParams.leftMargin = DensityUtils.dp2px(mContext, 15);
        layoutParams.rightMargin = DensityUtils.dp2px(mContext, 15);
    }
}
