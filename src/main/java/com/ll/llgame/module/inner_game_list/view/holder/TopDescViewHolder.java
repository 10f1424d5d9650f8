package com.ll.llgame.module.inner_game_list.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.databinding.InnerGameListTopDescBinding;
import com.ll.llgame.module.inner_game_list.item.TopDescItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a TopDescItem's text in the topDesc view. The binding is created once for each item view
 * and reused every time the holder is rebound.
 */
public final class TopDescViewHolder extends BaseViewHolder<TopDescItem> {
    private final InnerGameListTopDescBinding binding;

    public TopDescViewHolder(View view) {
        super(view);
        InnerGameListTopDescBinding viewBinding = InnerGameListTopDescBinding.bind(view);
        Intrinsics.checkExpressionValueIsNotNull(viewBinding, "HolderInnerGameListTopDescBinding.bind(itemView)");
        this.binding = viewBinding;
    }

    @Override // BaseViewHolder
    public void setData(TopDescItem data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        super.setData(data);
        TextView textView = this.binding.topDesc;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.topDesc");
        textView.setText(data.getText());
    }
}
