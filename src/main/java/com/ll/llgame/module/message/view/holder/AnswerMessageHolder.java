/*
 * Binds one question-and-answer message row. setData fills the title, icon, time and content from
 * the item's Question. The single click listener set up in the constructor acts on the item bound
 * at tap time. A tap on an answer under review shows a toast; otherwise it opens the web page of
 * the first answer of type 3. setData must run before any click, because the listener reads mData.
 */
package com.ll.llgame.module.message.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.message.model.QuestionMessageItem;
import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.QuestionProto;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ToastUtil;

/**
 * 我的问答消息。
 */
public class AnswerMessageHolder extends BaseViewHolder<QuestionMessageItem> {

    private TextView titleView;

    private TextView contentView;

    private TextView timeView;

    /**
     * Its corners are rounded once per holder in the constructor, not on each bind.
     */
    private CommonImageView iconView;

    public AnswerMessageHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        iconView = itemView.findViewById(R.id.iv_icon);
        // Icon corners are rounded by 3dp.
        iconView.setCornerRadius(DensityUtils.dp2pxExact(mContext, 3f));
        // The listener reads the data bound at click time, so this one listener serves every bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 审核中的回答 不能进入查看
                if (mData.getData().getDetail() == null || mData.getData().getDetail().getAuditState() == 1) {
                    // A missing detail is treated the same as audit state 1, so the row is not
                    // opened.
                    ToastUtil.show("审核中，审核通过后才能正常显示");
                    return;
                }

                // 跳转到详情
                // Only the first answer of type 3 is opened; if no answer has that type, the click
                // does nothing.
                for (QuestionProto.Answer item : mData.getData().getAnswerList()) {
                    if (item.getType() == 3) {
                        // The page title is fixed; the answer's param is passed as the page to
                        // open, and the true flag is passed through to PageRouter.
                        PageRouter.jumpToWebPage(mContext, "问答详情", item.getParam(), true);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void setData(QuestionMessageItem data) {
        super.setData(data);

        QuestionProto.Question question = data.getData();
        // Without game info, title and icon are cleared so a recycled row does not show the
        // previous game.
        if (question.getGameInfo() != null) {
            // Example: an app name of X gives 在《X》中的提问.
            titleView.setText(String.format("在《%s》中的提问", question.getGameInfo().getAppName()));

            iconView.load(question.getGameInfo().getThumbnail().getUrl(), ImageOptions.getIconDefault());
        } else {
            titleView.setText("");
            iconView.setImage("");
        }
        // 设置回答时间
        timeView.setText(TimeFormatter.format(question.getDetail().getTime() * 1000L));
        contentView.setText(question.getDetail().getContent());
    }
}
