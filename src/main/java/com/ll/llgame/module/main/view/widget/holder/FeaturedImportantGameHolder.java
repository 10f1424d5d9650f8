package com.ll.llgame.module.main.view.widget.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.main.item.SoftListItem;
import com.veltevio.basic_lib.util.ImageOptions;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.xxlib.utils.DensityUtils;

/**
 * The big game card of the featured list: icon, name, category, server and description; a tap
 * opens the game.
 */
public class FeaturedImportantGameHolder extends BaseViewHolder<SoftListItem> {
    private final CommonImageView iconView;
    private final TextView nameView;
    private final TextView infoView;
    private final TextView descView;

    public FeaturedImportantGameHolder(View itemView) {
        super(itemView);
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setBackgroundResource(R.drawable.bg_common_card);
        int padding = DensityUtils.dip2px(mContext, 12f);
        card.setPadding(padding, padding, padding, padding);
        iconView = new CommonImageView(mContext);
        int size = DensityUtils.dip2px(mContext, 64f);
        card.addView(iconView, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, 0, 0);
        nameView = addText(texts, 16, R.color.font_gray_333);
        infoView = addText(texts, 12, R.color.font_gray_666);
        descView = addText(texts, 12, R.color.font_gray_999);
        card.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding / 2, padding, padding / 2);
        ((ViewGroup) itemView).addView(card, params);
        itemView.setOnClickListener(v -> PageRouter.openGameDetail(mContext, mData.getSoftData()));
    }

    private TextView addText(LinearLayout parent, int sp, int color) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setSingleLine();
        parent.addView(textView);
        return textView;
    }

    @Override
    public void setData(SoftListItem data) {
        super.setData(data);
        iconView.load(data.getIconUrl(), ImageOptions.getDefault());
        nameView.setText(data.getAppName());
        infoView.setText((data.getCategory() + " " + data.getServerName() + " " + data.getOpenTime()).trim());
        descView.setText(data.getDescription());
    }
}
