/*
 * Binds one activity or notice entry to a row that shows a gradient tag badge inline before the
 * title, with a formatted time underneath. setData stores the item through the base class. The
 * click listener, which is installed once in the constructor, reads that stored item when tapped:
 * it opens the item's URL in a web page and sends a statistics event with the title and id.
 * buildTagDrawable sizes the badge from the tag text.
 */
package com.ll.llgame.module.game_detail.adapter.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.veltevio.statistics.core.StatisticsManager;
import com.veltevio.basic_lib.widget.drawable.TagDrawable;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.databinding.HolderActivityAndNoticeBinding;
import com.ll.llgame.module.game_detail.model.DataItem;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.ViewUtils;

public class ActivityNoticeHolder extends BaseViewHolder<DataItem> {

    private final HolderActivityAndNoticeBinding binding;

    public ActivityNoticeHolder(View itemView) {
        super(itemView);
        binding = HolderActivityAndNoticeBinding.bind(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mData at click time rather than capturing it, so a recycled holder opens
                // whichever item it was last bound to. If nothing is bound, the web page is opened
                // with a null URL.
                String url = mData != null && mData.getData() != null ? mData.getData().getUrl() : null;
                PageRouter.openWebPage(itemView.getContext(), "活动详情", url, false,
                        null, false);

                // The event carries the title and id under the keys title and noticeID. Each value
                // falls back to null when no item is bound.
                StatisticsManager.getInstance().createEvent()
                        .put("title", mData != null && mData.getData() != null ? mData.getData().getTitle() : null)
                        .put("noticeID", String.valueOf(
                                mData != null && mData.getData() != null ? mData.getData().getId() : null))
                        .send(201755);
            }
        });
    }

    @Override
    public void setData(DataItem data) {
        // An early return on null skips super.setData, so the holder keeps its previous mData and
        // the views keep their old text.
        if (data == null) {
            return;
        }
        super.setData(data);

        // The tag name and the title are joined by two spaces. The span below covers only the tag
        // characters, so the badge replaces the tag text and the spaces keep a gap before the
        // title.
        String title = data.getData().getTagName() + "  " + data.getData().getTitle();
        SpannableString spannableString = new SpannableString(title);
        Drawable drawable = buildTagDrawable(data.getData().getTagName());
        ImageSpan tagSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        // SPAN_EXCLUSIVE_EXCLUSIVE covers characters 0 up to the tag length. For tag "new" and
        // title "Event", the text is "new  Event" and characters 0 to 3 draw as the badge.
        spannableString.setSpan(tagSpan, 0, data.getData().getTagName().length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.holderActivityTitle.setText(spannableString);
        // The multiplier is the long literal 1000L, so the product is computed in long and cannot
        // overflow int before formatDate receives it.
        binding.holderActivityTime.setText(String.format("%s", TimeFormatter.formatDate(
                data.getData().getTime() * 1000L)));
    }

    /**
     * Measures the tag text at 10sp with a throwaway TextView so the badge width follows the text
     * length.
     */
    private TagDrawable buildTagDrawable(String text) {
        Context context = itemView.getContext();

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(10);
        int textW = ViewUtils.measureWidth(textView);

        // Adds 2dp of padding on each side. For example, a 40px text on a 3x-density screen gives
        // 40 + 6 * 2 = 52px.
        int width = textW + DensityUtils.dp2px(itemView.getContext(), 2) * 2;
        int height = DensityUtils.dp2px(itemView.getContext(), 15);
        int radius = (int) DensityUtils.dpToPxFloat(itemView.getContext().getResources(), 10);
        TagDrawable tagDrawable = new TagDrawable(context);
        // The bounds must be set here, because ImageSpan sizes and draws the drawable from its
        // bounds. Without them the badge would have zero size.
        tagDrawable.setBounds(0, 0, width, height);
        tagDrawable.setRadius(radius);
        tagDrawable.setStartColor(Color.parseColor("#58BAFC"));
        tagDrawable.setEndColor(Color.parseColor("#377DFF"));
        tagDrawable.setText(text);
        tagDrawable.setTextPadding(3);
        return tagDrawable;
    }
}
