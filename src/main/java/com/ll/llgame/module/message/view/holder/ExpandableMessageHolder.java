/*
 * Shows one comment message row with the author's nickname and avatar, a time and an expandable
 * content text. The expanded flag lives on the CommentMessageData model. The expand listener set
 * in the constructor writes it, and setData reads it back on each bind, so a row that is scrolled
 * away and rebound keeps its expanded state.
 */
package com.ll.llgame.module.message.view.holder;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.game.proto.CommentProto;
import com.ll.llgame.R;
import com.ll.llgame.module.message.model.CommentMessageData;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;

public class ExpandableMessageHolder extends BaseViewHolder<CommentMessageData> {

  private TextView titleView;
  private ExpandableTextView contentView;
  private TextView timeView;
  private CommonImageView iconView;

  public ExpandableMessageHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(R.id.tv_title);
    contentView = (ExpandableTextView) itemView.findViewById(R.id.tv_content);
    timeView = (TextView) itemView.findViewById(R.id.tv_time);
    iconView = (CommonImageView) itemView.findViewById(R.id.iv_icon);

    iconView.setCornerRadius(DensityUtils.dipToPx(mContext, 3.0f));

    // Only expansion is recorded here, and nothing in this holder sets the flag back to false.
    contentView.setOnExpandListener(new ExpandableTextView.OnExpandListener() {
      @Override
      public void onExpand() {
        mData.setExpanded(true);
      }
    });
  }

  @Override
  public void setData(CommentMessageData data) {
    super.setData(data);
    boolean isShrink = data.isExpanded();
    CommentProto.CommentInfo msg = data.getComment();

    // With no user, both views are cleared so that a recycled row does not keep the previous
    // author's name and avatar.
    if (msg.getUser() != null) {
      String titleString = msg.getUser().getNickName();
      if (msg.getRelation() == 1) {
        titleString = String.format("%s(好友点评)", titleString);
      }
      titleView.setText(titleString);
      iconView.load(msg.getUser().getAvatar().getUrl(), ImageOptions.getIconOptions());
    } else {
      titleView.setText("");
      iconView.setImage("");
    }

    timeView.setText(TimeFormatter.format(((long) msg.getTime()) * 1000));

    // collapsed state of the single content entry
    SparseBooleanArray stateArray = new SparseBooleanArray(1);
    // For an expanded comment isShrink is true, so false is stored under key 0, which is the same
    // position passed to bind.
    stateArray.append(0, !isShrink);
    contentView.bind(msg.getContent(), stateArray, 0);
  }
}
