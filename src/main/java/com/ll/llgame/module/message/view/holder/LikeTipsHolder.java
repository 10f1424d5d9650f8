/*
 * Binds a like-tips row by passing the model's unread count to the tips widget on every setData
 * call. The view binding is created once in the constructor and reused on each rebind.
 */
package com.ll.llgame.module.message.view.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.llgame.databinding.HolderMsgLikeTipsBinding;
import com.ll.llgame.module.message.model.LikeTipsData;

public final class LikeTipsHolder extends BaseViewHolder<LikeTipsData> {

  private final HolderMsgLikeTipsBinding binding;

  public LikeTipsHolder(View itemView) {
    super(itemView);
    HolderMsgLikeTipsBinding bound = HolderMsgLikeTipsBinding.bind(itemView);
    this.binding = bound;
  }

  @Override
  public void setData(LikeTipsData data) {
    super.setData(data);
    binding.likeTipsView.setUnReadCount(data.getUnreadCount());
  }
}
