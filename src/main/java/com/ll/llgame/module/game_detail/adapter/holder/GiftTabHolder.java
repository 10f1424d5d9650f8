/*
 * Row holding two gift tabs, normal and charge, with the normal tab marked selected from
 * construction. Clicking a tab that is not already selected swaps the two flags, recolours both
 * labels, asks the item's detail object to load that tab's list and logs a statistics event.
 * Clicking the selected tab does nothing.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.databinding.GameDetailGiftTabBinding;
import com.ll.llgame.module.game_detail.model.InfoItem;

public final class GiftTabHolder extends BaseViewHolder<InfoItem> {

    private GameDetailGiftTabBinding binding;
    private boolean normalSelected;
    private boolean chargeSelected;

    public GiftTabHolder(View itemView) {
        super(itemView);

        binding = GameDetailGiftTabBinding.bind(itemView);

        // Only normalSelected starts true, and chargeSelected stays false, so a first click on the
        // normal tab is ignored.
        normalSelected = true;
        //普通礼包
        binding.normalGiftTab.setText("普通礼包");
        binding.normalGiftTab.setOnClickListener(v -> selectNormalTab());

        //充值礼包
        binding.chargeGiftTab.setText("充值礼包");
        binding.chargeGiftTab.setOnClickListener(v -> selectChargeTab());
    }

    private void selectNormalTab() {
        if (normalSelected) {
            return;
        }

        normalSelected = true;
        chargeSelected = false;
        binding.normalGiftTab.setTextColor(getColor(R.color.primary_color));
        binding.chargeGiftTab.setTextColor(getColor(R.color.font_gray_666));

        // The detail object may be null; then only the flags and colours change and no load is
        // requested. The normal tab passes 1 and the charge tab passes 2.
        if (mData.getDetail() != null) {
            mData.getDetail().onLoadMore(1);
        }

        StatisticsManager.getInstance()
                .newEvent()
                .put("appName", mData.getName())
                .put("pkgName", mData.getValue())
                .send(201790);
    }

    private void selectChargeTab() {
        if (chargeSelected) {
            return;
        }

        normalSelected = false;
        chargeSelected = true;
        binding.normalGiftTab.setTextColor(getColor(R.color.font_gray_666));
        binding.chargeGiftTab.setTextColor(getColor(R.color.primary_color));

        if (mData.getDetail() != null) {
            mData.getDetail().onLoadMore(2);
        }

        StatisticsManager.getInstance()
                .newEvent()
                .put("appName", mData.getName())
                .put("pkgName", mData.getValue())
                .send(201791);
    }
}
