package com.ll.llgame.module.game_detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.databinding.HolderGameDetailTipsBinding;
import com.ll.llgame.module.game_detail.model.TipsItem;

/**
 * Shows a TipsItem's text. The binding is made once in the constructor and reused across binds.
 */
public final class TipsHolder extends d_2<TipsItem> {
    private final HolderGameDetailTipsBinding binding;

    public TipsHolder(View itemView) {
        super(itemView);
        HolderGameDetailTipsBinding bind = HolderGameDetailTipsBinding.bind(itemView);
        this.binding = bind;
    }

    @Override
    public void a(TipsItem data) {
        super.a(data);
        TextView textView = this.binding.tvHolderGameDetailTips;
        textView.setText(data.getText());
    }
}
