/*
 * Registers a global layout listener on the decor view. On each layout pass it measures how far
 * the visible frame's bottom sits above the view's bottom, less the listener's offset, and reports
 * height changes and visibility changes separately.
 */
package com.ll.llgame.utils.keyboard.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.ll.llgame.utils.keyboard.KeyboardHeightListener;

/**
 * Watches an activity's window for the soft keyboard: the keyboard height is the part of the
 * window that its visible frame leaves uncovered at the bottom; more than a quarter of the window
 * counts as the keyboard shown.
 */
public class KeyboardHeightHelper {

    private KeyboardHeightHelper() {
    }

    public static void observe(Activity activity, final KeyboardHeightListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // These start at 0 and false, so a first pass with no keyboard reports nothing.
            private int lastHeight;
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Clamped at 0, so an offset larger than the gap never gives a negative height.
                // Example: a 2000 px view with its visible bottom at 1300 and an offset of 100
                // gives 600, which is over 500 and counts as shown.
                int height = Math.max(0, root.getHeight() - visible.bottom - listener.getOffsetHeight());
                boolean isVisible = height > root.getHeight() / 4;
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
                if (isVisible != lastVisible) {
                    lastVisible = isVisible;
                    listener.onKeyboardVisibilityChanged(isVisible);
                }
            }
        });
    }
}
