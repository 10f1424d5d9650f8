/*
 * Keeps a stack of floating views, top last, and adds, removes and reveals them through a
 * subclass-supplied WindowManager. Public operations wrap their work in a Runnable that is posted
 * to the main looper while resumed is true and otherwise queued in pendingTasks, which a subclass
 * flushes on resume; backToLastView(true) instead runs at once on the caller's thread. Views come
 * from ViewFactoryRegistry by tag; pushing a touchable view hides the previous top, and popping
 * reveals the next. rebuildViews detaches every entry and re-adds it in stack order, recreating
 * inactive views from their stored tag and options.
 */
package com.veltevio.basic_lib.floatview;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.xxlib.utils.DensityUtils;
import com.xxlib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class FloatViewManager {

    public int screenWidth = 0;
    public int screenHeight = 0;
    protected Handler mainHandler;
    /**
     * Work deferred while not resumed; a concurrent queue, so it can be offered from any thread
     * and drained by the subclass.
     */
    protected Queue<Runnable> pendingTasks;
    /**
     * Decides whether public operations post to the main handler now or wait in pendingTasks.
     */
    protected boolean resumed;
    protected Stack<ViewEntry> viewStack;
    public boolean dismissed = false;
    /**
     * Read and reset by LocalFloatViewManager.onResume; when set and the bottom entry's token
     * differs from the resumed window's, views are rebuilt.
     */
    public boolean needsRelayout = false;

    public FloatViewManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        pendingTasks = new ConcurrentLinkedQueue<Runnable>();
        resumed = false;
        viewStack = new Stack<ViewEntry>();
    }

    // 视图栈中的一项：标签、视图、参数和窗口token
    protected static class ViewEntry {
        private int tag = -1;
        private FloatView view = null;
        /**
         * Defaults are kept when setOptions gets null, so getOptions never returns null.
         */
        private FloatViewConfig.ViewOptions options = new FloatViewConfig.ViewOptions();
        /**
         * Window token the entry was attached under; LocalFloatViewManager compares it against the
         * current activity's window.
         */
        private IBinder token;

        public int getTag() {
            return tag;
        }

        public ViewEntry setTag(int tag) {
            this.tag = tag;
            return this;
        }

        public FloatView getView() {
            return view;
        }

        public ViewEntry setView(FloatView view) {
            this.view = view;
            return this;
        }

        public FloatViewConfig.ViewOptions getOptions() {
            return options;
        }

        public ViewEntry setOptions(FloatViewConfig.ViewOptions options) {
            if (null != options)
                this.options = options;
            return this;
        }

        public IBinder getToken() {
            return token;
        }

        public ViewEntry setToken(IBinder token) {
            this.token = token;
            return this;
        }
    }

    /**
     * Fills screenWidth and screenHeight; LocalFloatViewManager.register calls it.
     */
    public void init() {
        loadScreenSize();
    }

    protected void loadScreenSize() {
        screenWidth = DensityUtils.getScreenWidth();
        screenHeight = DensityUtils.getScreenHeight();
    }

    protected abstract WindowManager getWindowManager();

    /**
     * Creates the view for tag from the registry and pushes it on top; a null result adds nothing.
     * Runs on the main thread when resumed, otherwise waits until the subclass flushes
     * pendingTasks.
     */
    public void addView(final int tag, final FloatViewConfig.ViewOptions options) {
        LogUtil.log("FloatViewManager", "addView view tag = " + tag);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.log("FloatViewManager", "addView view tag inner = " + tag);
                FloatView view = ViewFactoryRegistry.getInstance().createView(tag, options);
                if (null != view) {
                    view.attachManager(FloatViewManager.this);
                    // A non-full-screen tag already in the stack is not added twice; full-screen
                    // views may repeat.
                    if (!view.isFullScreen() && containsTag(view.getTag())) {
                        return;
                    }
                    ViewEntry entry = new ViewEntry().setOptions(options).setTag(tag).setView(view);
                    if (!viewStack.isEmpty()) {
                        // Entry options are never null here, since a null argument leaves defaults
                        // whose touchable is true; only a non-touchable view, such as a default
                        // text message, leaves the old top visible. A locked top stays visible but
                        // is still told onHide.
                        if (entry.getOptions() == null || entry.getOptions().touchable) {
                            if (!viewStack.peek().getView().isLocked()) {
                                viewStack.peek().getView().getViewGroup().setVisibility(View.GONE);
                            }
                            viewStack.peek().getView().onHide();
                        }
                    }
                    viewStack.push(entry);

                    // 将新悬浮窗口显示到最上层
                    attachView(viewStack.peek());
                    view.onShow();
                    logViewStack();
                }
            }
        };
        if (resumed) {
            mainHandler.post(runnable);
        } else {
            pendingTasks.offer(runnable);
        }
    }

    /**
     * Removes one view with viewTag, matched on the view's own tag: toTop searches from the top
     * down, otherwise from the bottom up, so with duplicates it picks the newest or the oldest.
     * Removing the top goes through backToLastView(true) to reveal the next view; a lower entry is
     * just detached and destroyed. No match does nothing.
     */
    public void removeView(final int viewTag, final boolean toTop) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int index = -1;
                if (toTop) {
                    for (int i = viewStack.size() - 1; i >= 0; i--) {
                        if (viewStack.get(i).getView().getTag() == viewTag) {
                            index = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < viewStack.size(); i++) {
                        if (viewStack.get(i).getView().getTag() == viewTag) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index != -1) {
                    if (index == viewStack.size() - 1) {
                        backToLastView(true);
                    } else {
                        removeViewAt(index);
                    }
                }
            }
        };
        if (resumed) {
            mainHandler.post(runnable);
        } else {
            pendingTasks.offer(runnable);
        }
    }

    /**
     * Leaves the visibility of the remaining views untouched.
     */
    private void removeViewAt(int index) {
        ViewEntry entry = viewStack.remove(index);
        detachView(entry);
        entry.getView().onDestroy();
    }

    public void logViewStack() {
        LogUtil.log("FloatViewManager", "**************** float view tag stack ***************");
        for (int i = 0; i < viewStack.size(); i++) {
            LogUtil.log("FloatViewManager", "" + viewStack.get(i).getView());
        }

        LogUtil.log("FloatViewManager", "*************** current view tag stack *************");
        for (int i = 0; i < viewStack.size(); i++) {
            LogUtil.log("FloatViewManager", viewStack.get(i).getView().getTag() + ", " + viewStack.get(i).getView().getClass().getName());
        }
    }

    /**
     * Pops and destroys the top view and reveals the one below. With immediately true it runs at
     * once on the calling thread, even when not resumed; otherwise it is posted or queued like the
     * other operations. On an empty stack it only logs.
     */
    public void backToLastView(boolean immediately) {
        LogUtil.log("FloatViewManager", "backToLastView");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.log("FloatViewManager", "backToLastView inner");
                if (!viewStack.isEmpty()) {
                    // 弹出当前代表的悬浮窗口
                    ViewEntry entry = viewStack.pop();
                    detachView(entry);
                    entry.getView().onDestroy();
                }

                if (!viewStack.isEmpty()) {
                    // 显示下面的悬浮窗口
                    viewStack.peek().getView().setVisible(false);
                    viewStack.peek().getView().getViewGroup().setVisibility(View.VISIBLE);
                    onViewShown(viewStack.peek());
                }
                logViewStack();
            }
        };
        if (!immediately) {
            if (resumed) {
                mainHandler.post(runnable);
            } else {
                pendingTasks.offer(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Matches the tags stored on entries, not the views' own tags; these agree because the
     * registry stamps each created view with its requested tag.
     */
    public boolean containsTag(int tag) {
        for (int i = 0; i < viewStack.size(); i++) {
            if (viewStack.get(i).getTag() == tag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the root only when it has no parent, so repeated calls do not add it twice; onAttach
     * runs before addWindowView. Any Throwable is printed and swallowed, so callers go on with the
     * remaining entries.
     */
    protected void attachView(ViewEntry entry) {
        try {
            if (null == entry.getView().getViewGroup().getParent()) {
                entry.getView().onAttach();
                addWindowView(entry);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the root only while it has a parent, so detaching twice, as onPause then
     * rebuildViews may do, is a no-op the second time.
     */
    protected void detachView(ViewEntry entry) {
        if (null != entry.getView().getViewGroup().getParent()) {
            getWindowManager().removeView(entry.getView().getViewGroup());
        }
    }

    protected abstract void addWindowView(ViewEntry entry);

    /**
     * Two passes: first detach every entry and replace each view whose isAttached is false with a
     * fresh one from the registry; then re-add all entries bottom to top, calling onAttach for
     * active views or onShow for recreated ones, and show and relayout each. Relayout goes through
     * updateView, so it is posted or queued according to resumed.
     */
    protected void rebuildViews() {
        List<ViewEntry> viewList = new ArrayList<>();
        for (int i = 0; i < viewStack.size(); i++) {
            FloatView view = viewStack.get(i).getView();
            detachView(viewStack.get(i));
            if (!view.isAttached()) {
                // 非活动窗口的情况，销毁后重新创建
                view.onDestroy();
                // Visibility is read from the old root after onDestroy and copied to the new one,
                // so a hidden lower view stays hidden.
                int visibility = view.getViewGroup().getVisibility();
                FloatView newView = ViewFactoryRegistry.getInstance().createView(view.getTag(), viewStack.get(i).getOptions());
                newView.attachManager(FloatViewManager.this);
                viewStack.get(i).setView(newView);
                newView.getViewGroup().setVisibility(visibility);
            }
            viewList.add(viewStack.get(i));
        }
        for (int i = 0; i < viewList.size(); i++) {
            ViewEntry entry = viewList.get(i);
            if (entry.getView().isAttached()) {
                // 活动窗口的情况
                entry.getView().onAttach();
                attachView(entry);
            } else {
                attachView(entry);
                // 非活动窗口的情况，重新显示到屏幕上
                entry.getView().onShow();
            }
            // 显示到屏幕上
            entry.getView().show();
            updateView(entry.getView());
        }
    }

    /**
     * The one-argument form passes autoClose false, overriding the TextViewOptions default of
     * true.
     */
    public void showMessage(String msg) {
        showMessage(msg, false);
    }

    /**
     * Shows msg as a text float view on top of the stack; its non-touchable options leave the
     * current top visible.
     */
    public void showMessage(String msg, boolean autoClose) {
        FloatViewConfig.TextViewOptions options = new FloatViewConfig.TextViewOptions();
        options.text = msg;
        options.autoClose = autoClose;
        addView(TextFloatView.TAG, options);
    }

    /**
     * Removes the topmost text message, revealing what lies under it if it was the top.
     */
    public void showDefault() {
        removeView(TextFloatView.TAG, true);
    }

    /**
     * Pushes the view's current layout params to its window; skipped when the root has no parent,
     * and exceptions are logged rather than thrown.
     */
    public void updateView(final FloatView view) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != view.getViewGroup().getParent()) {
                        updateViewLayout(view.getViewGroup(), view.getLayoutParams());
                    }
                } catch (Exception e) {
                    LogUtil.log("FloatViewManager", "update view exception");
                    e.printStackTrace();
                }
            }
        };
        if (resumed) {
            mainHandler.post(runnable);
        } else {
            pendingTasks.offer(runnable);
        }
    }

    protected abstract void updateViewLayout(View oldView, WindowManager.LayoutParams params);

    /**
     * Hook called by backToLastView after revealing the new top; does nothing by default.
     */
    protected void onViewShown(ViewEntry entry) {

    }
}
