package com.ll.llgame.module.message.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
    MessageProto.MessageInfo info2 = data.getData();
    // The tag text is set as-is, even when empty; its visibility is left to the layout.
    String userName = info2.getTag();
    MessageProto.MessageInfo info3 = data.getData();
    String content = info3.getContent();
    MessageProto.MessageInfo info4 = data.getData();
    // The long literal keeps seconds-to-milliseconds in 64 bits, so 1600000000 becomes
    // 1600000000000.
    String time = TimeFormatter.format(info4.getTime() * 1000L);
    TextView textView = binding.messageTag;
    textView.setText(userName);
    TextView textView2 = binding.messageTitle;
    textView2.setText(title);
    if (TextUtils.isEmpty(content)) {
      TextView textView3 = binding.messageContent;
      // 8 is View.GONE, so empty content takes no space; 0 at the next setVisibility call is
      // VISIBLE, restored for recycled rows.
      textView3.setVisibility(8);
    } else {
      TextView textView4 = binding.messageContent;
      textView4.setVisibility(0);
      TextView textView5 = binding.messageContent;
      textView5.setText(content);
    }
    TextView textView6 = binding.messageTime;
    textView6.setText(time);
  }

  public CommonMessageHolder(View itemView) {
    super(itemView);
    HolderCommonMessageBinding bound = HolderCommonMessageBinding.bind(itemView);
    this.binding = bound;
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The data is read at click time, so the click follows whichever item is currently bound.
        CommonMessageData data = mData;
        MessageProto.MessageInfo info = data.getData();
        BannerProto.ActionInfo action = info.getAction();
        int actionType = action.getDataType();
        // action types 29 and 30 open the message detail page, the rest go through the banner handler
        if (actionType != 29 && actionType != 30) {
          // The banner is built with id 0 and the message's own action, so the handler acts on
          // that action.
          BannerProto.BannerInfo.Builder btn = BannerProto.BannerInfo.newBuilder().setId(0L);
          CommonMessageData data1 = mData;
          MessageProto.MessageInfo info1 = data1.getData();
          BannerProto.BannerInfo target = btn.setData(info1.getAction()).setTitle(getString(R.string.msg_detail_title)).build();
          BannerClickHandler.handle(itemView.getContext(), target);
        } else {
          CommonMessageData data2 = mData;
          MessageProto.MessageInfo info2 = data2.getData();
          String pageId;
          // The first param is the page id; with no params an empty string is passed.
          if (info2.getParamCount() > 0) {
            CommonMessageData data3 = mData;
            pageId = data3.getData().getParam(0);
          } else {
            pageId = "";
          }
          CommonMessageData data4 = mData;
          MessageProto.MessageInfo info4 = data4.getData();
          String title = info4.getTitle();
          CommonMessageData data5 = mData;
          MessageProto.MessageInfo info5 = data5.getData();
          PageRouter.INSTANCE.openMessageDetail(title, info5.getContent(), pageId);
        }
      }
    });
  }
}
