package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.main.item.TabGuideData;

/**
 * The guide line at the foot of the Mine tab; a tap opens its web page.
 */
public class TabGuideHolder extends BaseViewHolder<TabGuideData> {

    private final TextView textView;

    public TabGuideHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tab_guide_text);
    }

    @Override
    public void setData(final TabGuideData data) {
        super.setData(data);
        textView.setText(data.getText());
        itemView.setOnClickListener(v -> PageRouter.jumpToWebPage(mContext, data.getText(), data.getUrl()));
    }
}
