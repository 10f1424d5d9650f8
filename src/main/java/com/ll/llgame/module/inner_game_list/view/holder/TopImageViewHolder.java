/*
 * Binds a top image row of the inner game list. Each setData call loads the item's image URL into
 * the bound image view with default options.
 */
package com.ll.llgame.module.inner_game_list.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.InnerGameListTopImageBinding;
import com.ll.llgame.module.inner_game_list.item.TopImageItem;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.util.glide.DrawableLoadListener;

public final class TopImageViewHolder extends BaseViewHolder<TopImageItem> {
    private final InnerGameListTopImageBinding binding;

    public TopImageViewHolder(View view) {
        super(view);
        this.binding = InnerGameListTopImageBinding.bind(view);
    }

    @Override // BaseViewHolder
    public void setData(TopImageItem data) {
        super.setData(data);
        // Passes a null load listener, so nothing here reacts when loading the image finishes or
        // fails.
        this.binding.image.load(data.getImageUrl(), ImageOptions.defaultOptions(), (DrawableLoadListener) null);
    }
}
