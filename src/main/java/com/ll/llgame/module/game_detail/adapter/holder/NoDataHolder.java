/*
 * Shows a TitleItem's title in the no-data layout; the view binding is made from itemView inside
 * setData, so it stays null until the first bind and is rebuilt on every bind.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.GameDetailSubNoDataBinding;
import com.ll.llgame.module.game_detail.model.TitleItem;

public final class NoDataHolder extends BaseViewHolder<TitleItem> {
    private GameDetailSubNoDataBinding binding;

    public NoDataHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(TitleItem data) {
        super.setData(data);
        this.binding = GameDetailSubNoDataBinding.bind(this.itemView);
        this.binding.gameDetailNoDataText.setText(data.getTitle());
    }
}
