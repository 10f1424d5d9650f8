package com.ll.llgame.module.message.view.holder;

import android.view.View;

import com.ll.llgame.databinding.HolderMsgLikeTipsBinding;
import com.ll.llgame.module.message.model.LikeTipsData;

public final class LikeTipsHolder extends com.chad.library.a.a.d_2<LikeTipsData> {

  private final HolderMsgLikeTipsBinding binding;

  public LikeTipsHolder(View itemView) {
    super(itemView);
    // The binding is resolved once per holder and reused on every bind.
    HolderMsgLikeTipsBinding bound = HolderMsgLikeTipsBinding.bind(itemView);
    this.binding = bound;
  }

  @Override
  public void a(LikeTipsData data) {
    super.a(data);
    // The count comes from the item data, so each rebind shows that item's own value.
    binding.likeTipsView.setUnReadCount(data.getUnreadCount());
  }
}
