/*
 * Sizes its item view at bind time: the row height is the data's dp value converted to pixels, so
 * one holder serves gaps of any height.
 */
package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.module.main.item.MineBlankData;
import com.xxlib.utils.DensityUtils;

/**
 * An empty gap of the item's height.
 */
public class BlankHolder extends BaseViewHolder<MineBlankData> {

    public BlankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MineBlankData data) {
        super.setData(data);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Example: MineBlankData(10) gives 10 dp, which is 30 px on a screen of density 3.
        layoutParams.height = DensityUtils.dp2px(mContext, data.getHeightDp());
        itemView.setLayoutParams(layoutParams);
    }
}
