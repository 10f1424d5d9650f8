/*
 * Binds a notice row into the shared message layout: a title with a red dot for unread items,
 * optional content, a time and an optional tag, with each optional view set to GONE when empty.
 * The dot drawable is built once per holder in the constructor and is attached or removed on each
 * bind according to the read flag. Row clicks are not handled in this holder; the constructor
 * registers the root view id through addOnClickListener instead.
 */
package com.ll.llgame.module.message.view.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.veltevio.basic_lib.widget.drawable.DotDrawable;
import com.game.proto.MessageProto;
import com.ll.llgame.R;
import com.ll.llgame.databinding.HolderCommonMessageBinding;
import com.ll.llgame.module.message.model.CommonMessageData;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.log.LogUtil;

public final class NoticeMessageHolder extends BaseViewHolder<CommonMessageData> {

  private final String logTag = "MyNoticationMessageHolder";
  private final HolderCommonMessageBinding binding;
  private Drawable tagDrawable;

  // small red dot shown beside the title of unread messages
  private final Drawable createTagDrawable() {
    DotDrawable dotDrawable = new DotDrawable(itemView.getContext());
    int size = DensityUtils.dp2px(itemView.getContext(), 6.0f);
    // setCompoundDrawables draws a drawable at its own bounds, so without these 6dp bounds the dot
    // would have zero size.
    dotDrawable.setBounds(0, 0, size, size);
    dotDrawable.setCircle(true).setFill(true);
    dotDrawable.setColor(Color.parseColor("#ff4d52"));
    return dotDrawable;
  }

  @Override
  public void setData(CommonMessageData data) {
    super.setData(data);
    MessageProto.MessageInfo info = data.getData();
    // The drawable is removed for read messages as well as added for unread ones, because a
    // recycled row may still carry the dot.
    if (info.getIsRead()) {
      binding.messageTitle.setCompoundDrawables(null, null, null, null);
    } else {
      binding.messageTitle.setCompoundDrawables(null, null, this.tagDrawable, null);
    }
    String title = info.getTitle();
    String content = info.getContent();
    String time = TimeFormatter.format(info.getTime() * 1000L);
    LogUtil.d(this.logTag, "title : " + title);
    LogUtil.d(this.logTag, "content : " + content);
    LogUtil.d(this.logTag, "time : " + time);
    LogUtil.d(this.logTag, "isRead : " + info.getIsRead());
    binding.messageTitle.setText(title);
    if (TextUtils.isEmpty(content)) {
      // GONE also frees the space the content took.
      binding.messageContent.setVisibility(View.GONE);
    } else {
      binding.messageContent.setVisibility(View.VISIBLE);
      binding.messageContent.setText(content);
    }
    binding.messageTime.setText(time);
    String tag = info.getTag();
    // Unlike in the common message holder, an empty tag is hidden rather than shown blank.
    if (TextUtils.isEmpty(tag)) {
      binding.messageTag.setVisibility(View.GONE);
    } else {
      binding.messageTag.setVisibility(View.VISIBLE);
      binding.messageTag.setText(tag);
    }
  }

  public NoticeMessageHolder(View itemView) {
    super(itemView);
    this.binding = HolderCommonMessageBinding.bind(itemView);
    this.binding.messageTitle.setCompoundDrawablePadding(DensityUtils.dp2px(itemView.getContext(), 8.0f));
    // This runs after super(itemView), which createTagDrawable needs for its context, and before
    // any setData call reads the drawable.
    this.tagDrawable = createTagDrawable();
    addOnClickListener(R.id.my_message_and_activity_root);
  }
}
