package com.ll.llgame.module.main.view.widget;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.main.item.MineBlankData;
import com.xxlib.utils.DensityUtils;

/**
 * An empty gap of the item's height.
 */
public class BlankHolder extends d_2<MineBlankData> {

    public BlankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(MineBlankData data) {
        super.a(data);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(r, data.getHeightDp());
        itemView.setLayoutParams(layoutParams);
    }
}
