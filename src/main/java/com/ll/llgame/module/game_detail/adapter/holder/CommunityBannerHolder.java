/*
 * Binds a banner row. setData stores the item and loads its banner image. The click listener is
 * installed once in the constructor and reads mData only when clicked, so a recycled row acts on
 * whichever item was bound last. A click passes the banner data to the banner handler, then logs a
 * statistics event with the item's title and subtitle.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.databinding.CommunityBannerBinding;
import com.ll.llgame.module.game_detail.model.BannerItem;
import banner.BannerClickHandler;

public final class CommunityBannerHolder extends BaseViewHolder<BannerItem> {

    private final CommunityBannerBinding binding;

    public CommunityBannerHolder(View itemView) {
        super(itemView);

        binding = CommunityBannerBinding.bind(itemView);

        itemView.setOnClickListener(v -> {
            BannerClickHandler.handleClick(itemView.getContext(), mData.getBannerData());
            StatisticsManager.getInstance()
                    .newEvent()
                    .put("appName", mData.getTitle())
                    .put("pkgName", mData.getSubtitle())
                    .send(201795);
        });
    }

    @Override
    public void setData(BannerItem data) {
        super.setData(data);

        binding.communityBannerImage.setImage(data.getBannerData().getImageUrl());
    }
}
