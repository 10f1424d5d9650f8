package com.ll.llgame.module.common.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xxlib.utils.AppContext;
import com.xxlib.utils.DensityUtils;

/**
 * Adds bottom spacing only under items of view type 20002; every other item gets no offset from
 * this decoration.
 */
public final class FooterSpaceDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative position from parent.getChildAdapterPosition, or a missing adapter, is
        // skipped, because getItemViewType needs both.
        if (position >= 0 && parent.getAdapter() != null) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            int type = adapter.getItemViewType(position);
            if (type == 20002) {
                // 类型为 20002 的条目底部增加 10dp 间距
                outRect.set(0, 0, 0, DensityUtils.dpToPx(AppContext.getContext(), 10.0F));
            }
        }
    }
}
