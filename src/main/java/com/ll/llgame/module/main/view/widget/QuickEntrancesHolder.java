package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.module.main.item.QuickEntrancesData;
import com.ll.llgame.module.main.view.adapter.QuickEntranceAdapter;

/**
 * The quick-entrance row: the entrances side by side (QuickEntranceAdapter).
 */
public class QuickEntrancesHolder extends BaseViewHolder<QuickEntrancesData> {
    private final RecyclerView recyclerView;

    public QuickEntrancesHolder(View itemView) {
        super(itemView);
        recyclerView = new RecyclerView(mContext);
        ((ViewGroup) itemView).addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setData(QuickEntrancesData data) {
        super.setData(data);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(1, data.getEntrances().size())));
        recyclerView.setAdapter(new QuickEntranceAdapter(data.getEntrances()));
    }
}
