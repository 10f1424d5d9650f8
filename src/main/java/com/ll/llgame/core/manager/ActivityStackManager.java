/*
 * Tracks activities through the Application lifecycle callbacks. Creation appends a page to an
 * ordered list. Resuming moves a page to the end and marks it resumed, pausing clears that mark,
 * and destruction drops the page. getTopActivity prefers the resumed page and otherwise falls back
 * to the list's last entry, so between one page pausing and the next resuming it still returns a
 * page. The list and the resumed field are the only state, shared by all callers through the
 * single instance.
 */
package com.ll.llgame.core.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the created activities; the top of the stack is the current page. The Application registers it:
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
     * The page in the foreground; without one the last created page, without pages null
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
     * The pages in creation order, the last one on top
     */
    public List<Activity> getActivityList() {
        // A copy, so callers can't change the tracked list.
        return new ArrayList<>(activityList);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps each activity in the list once, even if creation is reported twice
        // for it.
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
