package com.ll.llgame.module.main.view.widget;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.module.main.item.TabGuideData;

/**
 * The guide line at the foot of the Mine tab; a tap opens its web page.
 */
public class TabGuideHolder extends d_2<TabGuideData> {

    private final TextView textView;

    public TabGuideHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tab_guide_text);
    }

    @Override
    public void a(final TabGuideData data) {
        super.a(data);
        textView.setText(data.getText());
        itemView.setOnClickListener(v -> PageRouter.jumpToWebPage(r, data.getText(), data.getUrl()));
    }
}
