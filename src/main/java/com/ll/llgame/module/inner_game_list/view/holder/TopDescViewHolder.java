/*
 * Binds a top description row of the inner game list by writing the item's description text into
 * the view bound at construction.
 */
package com.ll.llgame.module.inner_game_list.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.InnerGameListTopDescBinding;
import com.ll.llgame.module.inner_game_list.item.TopDescItem;

public final class TopDescViewHolder extends BaseViewHolder<TopDescItem> {
    private final InnerGameListTopDescBinding binding;

    public TopDescViewHolder(View view) {
        super(view);
        // The binding is created once per holder, so each setData call only updates the text.
        this.binding = InnerGameListTopDescBinding.bind(view);
    }

    @Override // BaseViewHolder
    public void setData(TopDescItem data) {
        super.setData(data);
        this.binding.topDesc.setText(data.getDesc());
    }
}
