/*
 * Runs the floating view stack inside the current activity's own window, using that activity's
 * WindowManager and TYPE_APPLICATION windows. A singleton follows activity lifecycle callbacks:
 * creation records the activity, resume re-attaches all views to it and flushes queued work, and
 * pause detaches them all while keeping the stack. Entries marked dismissed stay tied to the
 * window token they first got and are shown only while that window is current.
 */
package com.veltevio.basic_lib.floatview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import com.xxlib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public class LocalFloatViewManager extends FloatViewManager {

    private static LocalFloatViewManager instance;

    /**
     * Weak so the manager does not keep a finished activity alive; replaced on create and on each
     * resume.
     */
    private WeakReference<Activity> activityRef;

    private boolean appRegistered;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setCurrentActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            onResume(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private LocalFloatViewManager() {
    }

    public static LocalFloatViewManager getInstance() {
        if (null == instance) {
            synchronized (LocalFloatViewManager.class) {
                if (null == instance) {
                    instance = new LocalFloatViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Calls init, then registers the lifecycle callbacks only when enable is false; with true,
     * nothing here drives setCurrentActivity, onResume or onPause.
     */
    public void register(Application application, boolean enable) {
        super.init();
        appRegistered = enable;
        if (!enable) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    @Override
    protected WindowManager getWindowManager() {
        // Null when no activity is recorded or it has been collected.
        if (null != activityRef && null != activityRef.get())
            return activityRef.get().getWindowManager();
        return null;
    }

    @Override
    protected void addWindowView(ViewEntry entry) {
        // Forces the type on the view's own params, which updateViewLayout also does.
        entry.getView().getLayoutParams().type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // A dismissed entry keeps the first token it was given; any other entry takes the current
        // decor token on each add.
        if (null != activityRef && null != activityRef.get() && (!entry.getOptions().isDismissed() || entry.getToken() == null))
            entry.setToken(activityRef.get().getWindow().getDecorView().getWindowToken());
        getWindowManager().addView(entry.getView().getViewGroup(), entry.getView().getLayoutParams());
    }

    @Override
    protected void updateViewLayout(View v, WindowManager.LayoutParams params) {
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        getWindowManager().updateViewLayout(v, params);
    }

    public void setCurrentActivity(final Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Sets resumed first, so later operations post directly; posts the re-attach runnable before
     * the queued tasks, so queued work runs after views are back in the new window.
     */
    public void onResume(final Activity activity) {
        resumed = true;
        LogUtil.log("LocalFloatViewManager", "onActivityResumed");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.log("LocalFloatViewManager", "onActivityResumed runnable run");
                activityRef = new WeakReference<Activity>(activity);
                // Example: a dismissed entry bound to window A is set GONE when activity B
                // resumes; on returning to A it is made visible only if it is the top entry.
                // Entries not dismissed are only re-attached.
                for (ViewEntry entry : viewStack) {
                    attachView(entry);
                    // activity resumed的时候，按token决定悬浮窗口是否显示，同一窗口下只有栈顶的重新显示
                    if (entry.getOptions().isDismissed() && entry.getToken() != null) {
                        if (entry.getToken() == activity.getWindow().getDecorView().getWindowToken()) {
                            if (viewStack.indexOf(entry) == viewStack.size() - 1) {
                                entry.getView().getViewGroup().setVisibility(View.VISIBLE);
                            }
                            continue;
                        }
                        entry.getView().getViewGroup().setVisibility(View.GONE);
                    }
                }
                IBinder token = activity.getWindow().getDecorView().getWindowToken();
                // Rebuilds only when requested through needsRelayout and the bottom entry belongs
                // to another window; the flag is cleared either way.
                if (viewStack.size() > 0 && viewStack.get(0).getToken() != token && needsRelayout) {
                    rebuildViews();
                }
                needsRelayout = false;
            }
        });
        for (Runnable runnable : pendingTasks) {
            mainHandler.post(runnable);
        }
        pendingTasks.clear();
    }

    /**
     * Clears resumed at once so new operations queue; views are detached on the main thread but
     * kept in the stack for the next onResume.
     */
    public void onPause() {
        resumed = false;
        LogUtil.log("LocalFloatViewManager", "onActivityPaused");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.log("LocalFloatViewManager", "onActivityPaused runnable run");
                for (ViewEntry entry : viewStack) {
                    detachView(entry);
                }
            }
        });
    }

    /**
     * After backToLastView reveals a dismissed entry, hides it again unless its token matches the
     * current activity's window; with no activity it leaves the visibility as set.
     */
    @Override
    protected void onViewShown(ViewEntry entry) {
        if (null == activityRef || null == activityRef.get()) return;
        if (entry.getOptions().isDismissed() && entry.getToken() != null) {
            if (activityRef.get().getWindow().getDecorView().getWindowToken() ==
                    entry.getToken()) {
                entry.getView().getViewGroup().setVisibility(View.VISIBLE);
            } else {
                entry.getView().getViewGroup().setVisibility(View.GONE);
            }
        }
    }
}
