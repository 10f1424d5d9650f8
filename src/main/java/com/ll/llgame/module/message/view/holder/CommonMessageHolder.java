/*
 * Binds one general message row (tag, title, optional content and a formatted time) and routes
 * taps by the message's action type, either to the message detail page or to the shared banner
 * click handler. setData stores the row model through super.setData. The click listener reads it
 * back from mData at tap time, so a recycled holder acts on whatever it last displayed.
 */
package com.ll.llgame.module.message.view.holder;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.game.proto.BannerProto;
import com.game.proto.MessageProto;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.HolderCommonMessageBinding;
import com.ll.llgame.module.message.model.CommonMessageData;
import com.ll.llgame.utils.TimeFormatter;

import banner.BannerClickHandler;

public final class CommonMessageHolder extends BaseViewHolder<CommonMessageData> {

  private final HolderCommonMessageBinding binding;

  @Override
  public void setData(CommonMessageData data) {
    super.setData(data);
    MessageProto.MessageInfo info = data.getData();
    String title = info.getTitle();
    String tag = info.getTag();
    String content = info.getContent();
    // Multiplying by the long literal 1000L makes the product a long, so a time such as
    // 2,000,000,000 becomes 2,000,000,000,000 instead of wrapping around as int arithmetic would.
    String time = TimeFormatter.format(info.getTime() * 1000L);
    binding.messageTag.setText(tag);
    binding.messageTitle.setText(title);
    if (TextUtils.isEmpty(content)) {
      // GONE, so empty content takes no space; VISIBLE is restored for recycled rows.
      binding.messageContent.setVisibility(View.GONE);
    } else {
      binding.messageContent.setVisibility(View.VISIBLE);
      binding.messageContent.setText(content);
    }
    binding.messageTime.setText(time);
  }

  public CommonMessageHolder(View itemView) {
    super(itemView);
    this.binding = HolderCommonMessageBinding.bind(itemView);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        CommonMessageData data = mData;
        MessageProto.MessageInfo info = data.getData();
        BannerProto.ActionInfo action = info.getAction();
        int actionType = action.getDataType();
        // action types 29 and 30 open the message detail page, the rest go through the banner handler
        if (actionType != 29 && actionType != 30) {
          // BannerClickHandler takes a BannerInfo, so the message's action is wrapped in one with
          // id 0 and the detail-title string as its title.
          BannerProto.BannerInfo.Builder btn = BannerProto.BannerInfo.newBuilder().setId(0L);
          BannerProto.BannerInfo target = btn.setData(info.getAction()).setTitle(getString(R.string.msg_detail_title)).build();
          BannerClickHandler.handle(itemView.getContext(), target);
        } else {
          String pageId;
          // Only the first param is used as the page id, and with no params an empty string is
          // passed instead.
          if (info.getParamCount() > 0) {
            pageId = info.getParam(0);
          } else {
            pageId = "";
          }
          String title = info.getTitle();
          PageRouter.INSTANCE.openMessageDetail(title, info.getContent(), pageId);
        }
      }
    });
  }
}
