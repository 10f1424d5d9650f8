package com.ll.llgame.module.main.view.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.main.item.QuickEntrancesData;
import com.ll.llgame.module.main.view.adapter.QuickEntranceAdapter;

/**
 * The quick-entrance row: the entrances side by side (QuickEntranceAdapter).
 */
public class QuickEntrancesHolder extends d_2<QuickEntrancesData> {
    private final RecyclerView recyclerView;

    public QuickEntrancesHolder(View itemView) {
        super(itemView);
        recyclerView = new RecyclerView(r);
        ((ViewGroup) itemView).addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void a(QuickEntrancesData data) {
        super.a(data);
        recyclerView.setLayoutManager(new GridLayoutManager(r, Math.max(1, data.getEntrances().size())));
        recyclerView.setAdapter(new QuickEntranceAdapter(data.getEntrances()));
    }
}
