/*
 * Contract for a floating view kept in FloatViewManager's stack: getViewGroup is added to the
 * window with getLayoutParams, and getTag, set by the registry at creation, is what removeView
 * matches.
 */
package com.veltevio.basic_lib.floatview;

import android.view.ViewGroup;
import android.view.WindowManager;

public interface FloatView {
    void show();

    void setTag(int tag);

    int getTag();

    // 添加到窗口上的根视图
    ViewGroup getViewGroup();

    void onDestroy();

    WindowManager.LayoutParams getLayoutParams();

    boolean isFullScreen();

    boolean isLocked();

    boolean isAttached();

    void attachManager(FloatViewManager manager);

    void onShow();

    void onHide();

    void setVisible(boolean visible);

    void onAttach();
}
