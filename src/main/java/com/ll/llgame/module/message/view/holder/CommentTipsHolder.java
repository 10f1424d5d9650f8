/*
 * Builds the tips row's TextView in code and puts it inside the row's root. After that, each bind
 * only swaps its text.
 */
package com.ll.llgame.module.message.view.holder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ll.llgame.R;
import com.ll.llgame.module.message.model.CommentTipsData;
import com.xxlib.utils.DensityUtils;

/**
 * The tips row above the comment messages: one line of grey text.
 */
public class CommentTipsHolder extends BaseViewHolder<CommentTipsData> {

    private final TextView tipsView;

    public CommentTipsHolder(View itemView) {
        super(itemView);
        // Created once per holder; the cast below requires the root passed to the constructor to
        // be a FrameLayout.
        tipsView = new TextView(mContext);
        int padding = DensityUtils.dp2px(mContext, 15f);
        // 15dp padding left and right, 10dp top and bottom.
        tipsView.setPadding(padding, DensityUtils.dp2px(mContext, 10f), padding, DensityUtils.dp2px(mContext, 10f));
        tipsView.setGravity(Gravity.CENTER_VERTICAL);
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipsView.setTextColor(getColor(R.color.font_gray_999));
        ((FrameLayout) itemView).addView(tipsView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(CommentTipsData data) {
        super.setData(data);
        // The text comes from CommentTipsData; MyCommentActivity fills it from
        // R.string.comment_msg_tips for the first page.
        tipsView.setText(data.getTips());
    }
}
