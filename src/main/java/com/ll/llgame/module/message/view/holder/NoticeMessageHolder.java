package com.ll.llgame.module.message.view.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
    View view = this.itemView;
    DotDrawable dotDrawable = new DotDrawable(view.getContext());
    View view2 = this.itemView;
    int i = DensityUtils.dp2px(view2.getContext(), 6.0f);
    View view3 = this.itemView;
    // setCompoundDrawables uses the drawable's bounds, so they must be set here: 6dp square, which
    // is 18px at density 3.
    dotDrawable.setBounds(0, 0, i, DensityUtils.dp2px(view3.getContext(), 6.0f));
    dotDrawable.setCircle(true).setFill(true);
    dotDrawable.setColor(Color.parseColor("#ff4d52"));
    return dotDrawable;
  }

  /**
   * One dot drawable is shared across every bind of this holder.
   */
  @Override
  public void setData(CommonMessageData data) {
    super.setData(data);
    MessageProto.MessageInfo info = data.getData();
    if (info.getIsRead()) {
      // Read rows clear the drawable, so a recycled row does not keep another row's dot.
      binding.messageTitle.setCompoundDrawables(null, null, null, null);
    } else {
      binding.messageTitle.setCompoundDrawables(null, null, this.tagDrawable, null);
    }
    MessageProto.MessageInfo info3 = data.getData();
    String title = info3.getTitle();
    MessageProto.MessageInfo info4 = data.getData();
    String content = info4.getContent();
    MessageProto.MessageInfo info5 = data.getData();
    // The long literal makes this multiply in 64 bits, turning seconds into milliseconds.
    String time = TimeFormatter.format(info5.getTime() * 1000L);
    LogUtil.d(this.logTag, "title : " + title);
    LogUtil.d(this.logTag, "content : " + content);
    LogUtil.d(this.logTag, "time : " + time);
    String tagName = this.logTag;
    MessageProto.MessageInfo info7 = data.getData();
    LogUtil.d(tagName, "isRead : " + info7.getIsRead());
    TextView textView = binding.messageTitle;
    textView.setText(title);
    if (TextUtils.isEmpty(content)) {
      TextView textView2 = binding.messageContent;
      // 8 is View.GONE, which also frees the space the content took; 0 at the next setVisibility
      // call is VISIBLE.
      textView2.setVisibility(8);
    } else {
      TextView textView3 = binding.messageContent;
      textView3.setVisibility(0);
      TextView textView4 = binding.messageContent;
      textView4.setText(content);
    }
    TextView textView5 = binding.messageTime;
    textView5.setText(time);
    MessageProto.MessageInfo info8 = data.getData();
    String userName = info8.getTag();
    // An empty tag hides its view, and a non-empty one re-shows it, because the view may be
    // recycled.
    if (TextUtils.isEmpty(userName)) {
      TextView textView6 = binding.messageTag;
      textView6.setVisibility(8);
    } else {
      TextView textView7 = binding.messageTag;
      textView7.setVisibility(0);
      TextView textView8 = binding.messageTag;
      textView8.setText(userName);
    }
  }

  public NoticeMessageHolder(View itemView) {
    super(itemView);
    HolderCommonMessageBinding bound = HolderCommonMessageBinding.bind(itemView);
    this.binding = bound;
    TextView textView = this.binding.messageTitle;
    // This puts 8dp between the title text and the unread dot.
    textView.setCompoundDrawablePadding(DensityUtils.dp2px(itemView.getContext(), 8.0f));
    // The dot is created before any bind, since the bind code reads tagDrawable.
    this.tagDrawable = createTagDrawable();
    addOnClickListener(R.id.my_message_and_activity_root);
  }
}
