package com.ll.llgame.core.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建的 Activity，栈顶即当前页面。由 Application 注册：
 * registerActivityLifecycleCallbacks(ActivityStackManager.getInstance())
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activityList = new ArrayList<>();

    private Activity resumedActivity;

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /**
     * 当前在前台的页面；没有前台页面时为最后创建的页面，没有页面时为 null
     */
    public Activity getTopActivity() {
        if (resumedActivity != null) {
            return resumedActivity;
        }
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    public boolean hasActivity() {
        return !activityList.isEmpty();
    }

    /**
     * 按创建顺序排列的页面，最后一个在栈顶
     */
    public List<Activity> getActivityList() {
        return new ArrayList<>(activityList);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.remove(activity);
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
        // A page brought back to the front moves to the top of the stack.
        if (activityList.remove(activity)) {
            activityList.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }
}
