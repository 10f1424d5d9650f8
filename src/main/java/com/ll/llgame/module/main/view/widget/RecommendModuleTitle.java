/*
 * Module header with a title, an optional subtitle and a "more" button; setData fills them from a
 * TextButtonConfig and passes its click listener to the more button.
 */
package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.TextButtonConfig;

public class RecommendModuleTitle extends FrameLayout {

    private Context context;
    private TextView titleView;
    private TextView moreView;
    private TextView descView;

    public RecommendModuleTitle(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.widget_recommend_module_title_view, this);
        titleView = findViewById(R.id.game_module_title);
        moreView = findViewById(R.id.game_module_more);
        descView = findViewById(R.id.game_module_desc);
    }

    public void setData(TextButtonConfig data) {
        // A null config leaves the previous content in place.
        if (data == null) {
            return;
        }
        titleView.setText(data.getTitle());
        // The subtitle is hidden when empty, so it takes no space.
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(data.getSubtitle());
        } else {
            descView.setVisibility(View.GONE);
        }
        // Set on every bind, so a config without a listener replaces the earlier one.
        moreView.setOnClickListener(data.getClickListener());

    }
}
