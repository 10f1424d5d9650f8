/*
 * Implemented by callers of KeyboardHeightHelper. The helper calls each change method only when
 * its value differs from the last one reported, and reads getOffsetHeight on every layout pass.
 */
package com.ll.llgame.utils.keyboard;

/**
 * Told when the soft keyboard shows or hides and when its height changes.
 */
public interface KeyboardHeightListener {
    void onKeyboardVisibilityChanged(boolean isVisibility);

    void onKeyboardHeightChanged(int keyboardHeight);

    /** Height (px) not to count as keyboard, taken off the measured height. */
    int getOffsetHeight();
}
