/*
 * Shows a TipsItem's text in the tips layout; the view binding is made once in the constructor and
 * reused each time setData rebinds the row to another item.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;

import com.ll.llgame.databinding.HolderGameDetailTipsBinding;
import com.ll.llgame.module.game_detail.model.TipsItem;

public final class TipsHolder extends BaseViewHolder<TipsItem> {
    private final HolderGameDetailTipsBinding binding;

    public TipsHolder(View itemView) {
        super(itemView);
        this.binding = HolderGameDetailTipsBinding.bind(itemView);
    }

    @Override
    public void setData(TipsItem data) {
        super.setData(data);
        this.binding.tvHolderGameDetailTips.setText(data.getText());
    }
}
