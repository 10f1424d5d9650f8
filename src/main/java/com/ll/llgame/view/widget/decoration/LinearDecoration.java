/*
 * Converts the builder's dp space to pixels once at build time, reserves that many pixels above or
 * below every item in getItemOffsets, and fills the reserved strip in onDraw, beneath the items.
 * Every row gets the space, the last one included. The colour defaults to 0, which reserves the
 * space but draws nothing.
 */
package com.ll.llgame.view.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A space of the given size (dp) and colour on one side of every row of a vertical list.
 * Built with {@link Builder}.
 */
public class LinearDecoration extends RecyclerView.ItemDecoration {

    public enum Position {
        TOP, BOTTOM
    }

    public static class Builder {
        private final Context context;
        private float space;
        /**
         * BOTTOM unless setPosition is called.
         */
        private Position position = Position.BOTTOM;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSpace(float dp) {
            this.space = dp;
            return this;
        }

        public Builder setPosition(Position position) {
            this.position = position;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public LinearDecoration build() {
            // Rounds to the nearest pixel: 0.5 dp at density 3 is 1.5 px, plus 0.5 gives 2.
            int px = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
            return new LinearDecoration(px, position, color);
        }
    }

    private final int space;
    private final Position position;
    private final Paint paint = new Paint();

    private LinearDecoration(int space, Position position, int color) {
        this.space = space;
        this.position = position;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (position == Position.TOP) {
            outRect.set(0, space, 0, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A colour of 0 skips drawing, so the list's background shows through the space.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // For TOP the strip ends at the child's top; for BOTTOM it starts at the child's
            // bottom, matching the offsets set above.
            int top = position == Position.TOP ? child.getTop() - space : child.getBottom();
            c.drawRect(child.getLeft(), top, child.getRight(), top + space, paint);
        }
    }
}
