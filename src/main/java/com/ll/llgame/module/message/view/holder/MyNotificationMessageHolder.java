/*
 * Binds one notification message to the common message row through view binding. The title, tag
 * text, optional content and formatted time are copied into their views, and an unread item gets a
 * small dot drawn to the right of its title. The dot drawable is built once in the constructor and
 * reused on every bind, so setData only swaps it in or out. Each bound field is also written to
 * the log.
 */
package com.ll.llgame.module.message.view.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.veltevio.basic_lib.widget.drawable.RedDotDrawable;
import com.ll.llgame.R;
import com.ll.llgame.databinding.HolderCommonMessageBinding;
import com.ll.llgame.module.message.model.NotificationMessageItem;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.log.LogUtil;

public final class MyNotificationMessageHolder extends BaseViewHolder<NotificationMessageItem> {

    private final HolderCommonMessageBinding binding;

    private final String tag = "MyNotificationMessageHolder";

    // 红点
    private Drawable tipsDrawable;

    public MyNotificationMessageHolder(View itemView) {
        super(itemView);
        this.binding = HolderCommonMessageBinding.bind(itemView);

        // Leaves an 8dp gap between the title text and the dot whenever the dot is shown.
        this.binding.messageTitle.setCompoundDrawablePadding(DensityUtils.dp2px(itemView.getContext(), 8.0F));

        this.tipsDrawable = createRedDotDrawable();
        // Registers the row root id with the base holder's child-click mechanism, so taps on it
        // are handled by the adapter rather than by a listener in this class.
        addOnClickListener(R.id.my_message_and_activity_root);
    }

    private Drawable createRedDotDrawable() {
        RedDotDrawable redDotDrawable = new RedDotDrawable(itemView.getContext());
        int width = DensityUtils.dp2px(itemView.getContext(), 6.0F);
        // setCompoundDrawables draws a drawable at its own bounds, so the dot needs an explicit
        // 6dp by 6dp bound here; without it the dot would not show.
        redDotDrawable.setBounds(0, 0, width, DensityUtils.dp2px(itemView.getContext(), 6.0F));
        redDotDrawable.setRound(true).setFill(true);
        redDotDrawable.setDotColor(Color.parseColor("#ff4d52"));

        return redDotDrawable;
    }

    @Override
    public void setData(NotificationMessageItem data) {
        super.setData(data);

        // Both branches set the compound drawables because holders are recycled; without the
        // clearing branch, a read item could keep the dot left by an earlier unread one.
        if (data.getData().getIsRead()) {
            // 已读
            binding.messageTitle.setCompoundDrawables(null, null, null, null);
        } else {
            // 未读
            binding.messageTitle.setCompoundDrawables(null, null, tipsDrawable, null);
        }

        String title = data.getData().getTitle();
        String titleTip = data.getData().getTitleTips();
        String content = data.getData().getContent();
        // The stored time is multiplied by 1000 and passed on as milliseconds, so it is treated as
        // seconds; the long literal makes the product long, so a large value cannot overflow int.
        String time = TimeFormatter.format(data.getData().getTime() * 1000L);

        LogUtil.log(tag, "title : " + title);
        LogUtil.log(tag, "titleTips : " + titleTip);
        LogUtil.log(tag, "content : " + content);
        LogUtil.log(tag, "time : " + time);
        LogUtil.log(tag, "isRead : " + data.getData().getIsRead());

        binding.messageTag.setText(titleTip);
        binding.messageTitle.setText(title);

        // Null or empty content hides the content line. The else branch must make it visible
        // again, because a recycled row may have been hidden on an earlier bind.
        if (TextUtils.isEmpty(content)) {
            binding.messageContent.setVisibility(View.GONE);
        } else {
            binding.messageContent.setVisibility(View.VISIBLE);
            binding.messageContent.setText(content);
        }

        binding.messageTime.setText(time);
    }
}
