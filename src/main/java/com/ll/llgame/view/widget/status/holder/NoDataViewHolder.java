/*
 * Adds one centred gray TextView to the row when the holder is created. Each setData puts the
 * bound row's title into it, so rebinding a recycled holder only replaces the text.
 */
package com.ll.llgame.view.widget.status.holder;

import com.chad.library.adapter.base.BaseViewHolder;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.view.widget.status.data.SectionTitle;

/**
 * Shows the tip text of a {@link SectionTitle} in the middle of its row.
 */
public class NoDataViewHolder extends BaseViewHolder<SectionTitle> {

    private final TextView textView;

    public NoDataViewHolder(View itemView) {
        super(itemView);
        textView = new TextView(itemView.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 40dp above and below the text: at density 2 that is 80px each.
        int padding = (int) (40 * itemView.getResources().getDisplayMetrics().density);
        // itemView must be a ViewGroup; the cast below fails with a ClassCastException otherwise.
        textView.setPadding(0, padding, 0, padding);
        ((ViewGroup) itemView).addView(textView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(SectionTitle data) {
        super.setData(data);
        textView.setText(data.getTitle());
    }
}
