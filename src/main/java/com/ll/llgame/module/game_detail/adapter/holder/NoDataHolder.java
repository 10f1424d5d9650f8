package com.ll.llgame.module.game_detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.databinding.GameDetailSubNoDataBinding;
import com.ll.llgame.module.game_detail.model.TitleItem;

public final class NoDataHolder extends d_2<TitleItem> {
    private GameDetailSubNoDataBinding binding;

    public NoDataHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void a(TitleItem data) {
        super.a(data);
        // The binding is created on each bind rather than in the constructor, so it stays null
        // until the first bind call.
        GameDetailSubNoDataBinding bind = GameDetailSubNoDataBinding.bind(this.a_5);
        this.binding = bind;
        GameDetailSubNoDataBinding viewBinding = this.binding;
        TextView textView = viewBinding.gameDetailNoDataText;
        textView.setText(data.getTitle());
    }
}
