/*
 * Reserves a gap below every row but the adapter's final item and paints it light gray;
 * getItemOffsets and onDraw both ask isLast, so the space left and the line drawn always match.
 */
package com.ll.llgame.view.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1px light gray line below every row of a vertical list except the last.
 */
public class ListDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public ListDivider(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        // The cast applies to density before the division, so density 3.0 or 3.5 gives 3/2 = 1 px
        // and density 4 gives 2; max keeps it at least 1.
        height = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter every row counts as last, so nothing is reserved or drawn.
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
