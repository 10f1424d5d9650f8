/*
 * Options passed with a tag to FloatViewManager.addView, handed to the view factories and kept in
 * the stack entry so rebuildViews can recreate the same view.
 */
package com.veltevio.basic_lib.floatview;

public class FloatViewConfig {
    public static Class<? extends Object> defaultViewClass;
    public static Class<? extends Object> textViewClass;

    public static Class<? extends Object> fallbackViewClass;

    public static class ViewOptions {
        public int posX = -1;
        public int posY = -1;
        public boolean draggable = true;
        public boolean autoDismiss = true;
        public boolean touchable = true;
        public boolean focusable = true;

        /**
         * When true, LocalFloatViewManager binds the entry to the first window token it got and
         * shows it only while that window is current.
         */
        public boolean dismissedFlag = false;

        public boolean isDismissed() {
            return dismissedFlag;
        }
    }

    public static class TextViewOptions extends ViewOptions {
        public String text = "";
        public boolean closeOnTouch = false;
        public boolean autoClose = true;

        public TextViewOptions() {
            // Not touchable, so addView stacks a message over the current top without hiding it.
            touchable = false;
        }
    }
}
