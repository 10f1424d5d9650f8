/*
 * Binds a Q&A reply message row showing the question title, the reply's content and time, and a
 * fixed question icon. A tap opens the first link of type 3 in a web page, but only when question
 * info exists and its audit state is not 1. Otherwise the tap shows a toast.
 */
package com.ll.llgame.module.message.view.holder;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.game.proto.QuestionProto;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.message.model.QuestionMessageData;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.ToastUtil;

public class QuestionMessageHolder extends BaseViewHolder<QuestionMessageData> {

  private TextView titleView;
  private TextView contentView;
  private TextView timeView;
  private CommonImageView iconView;

  public QuestionMessageHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(R.id.tv_title);
    contentView = (TextView) itemView.findViewById(R.id.tv_content);
    timeView = (TextView) itemView.findViewById(R.id.tv_time);
    iconView = (CommonImageView) itemView.findViewById(R.id.iv_icon);

    iconView.setImageResource(R.drawable.ic_question);

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // state 1 means the question is still under review
        if ((mData.getQuestion().getQuestionInfo() != null)
            && (mData.getQuestion().getQuestionInfo().getAuditState() != 1)) {
          // Links are checked in order and only the first of type 3 is opened; if no link has type
          // 3, the tap does nothing.
          for (QuestionProto.LinkInfo info : mData.getQuestion().getLinkList()) {
            if (info.getType() == 3) {
              PageRouter.openWebPage(mContext, "问答详情", info.getUrl(),
                  true);
              break;
            }
          }
        } else {
          ToastUtil.show("审核中，审核通过后才能正常显示");
        }
      }
    });
  }

  @Override
  public void setData(QuestionMessageData data) {
    super.setData(data);

    // A missing question or missing question info leaves an empty title, so a recycled row shows
    // no stale text.
    if ((data.getQuestion() != null)
        && (data.getQuestion().getQuestionInfo() != null)) {
      titleView.setText(data.getQuestion().getQuestionInfo().getTitle());
    } else {
      titleView.setText("");
    }

    // The cast makes the multiplication by 1000 happen in long arithmetic, which avoids int
    // overflow for large times.
    timeView
        .setText(TimeFormatter.format(((long) data.getMessage().getReply().getCreateTime()) * 1000));

    contentView.setText(data.getMessage().getReply().getContent());
  }
}
