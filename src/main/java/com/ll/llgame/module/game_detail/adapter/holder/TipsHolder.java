package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.databinding.HolderGameDetailTipsBinding;
import com.ll.llgame.module.game_detail.model.TipsItem;

/**
 * Shows a TipsItem's text. The binding is made once in the constructor and reused across binds.
 */
public final class TipsHolder extends BaseViewHolder<TipsItem> {
    private final HolderGameDetailTipsBinding binding;

    public TipsHolder(View itemView) {
        super(itemView);
        HolderGameDetailTipsBinding bind = HolderGameDetailTipsBinding.bind(itemView);
        this.binding = bind;
    }

    @Override
    public void setData(TipsItem data) {
        super.setData(data);
        TextView textView = this.binding.tvHolderGameDetailTips;
        textView.setText(data.getText());
    }
}
