/*
 * Lifecycle callbacks that keep a shared, lazily created Stack of activities: creation puts an
 * activity on top and destruction takes it off, while the other callbacks do nothing.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Registered with the application: keeps every created activity on a stack, newest on top, and
 * drops it when it is destroyed.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps an activity from being listed twice if it is reported as created
        // again; it then goes on top.
        activities.remove(activity);
        activities.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity wherever it sits, not only from the top, since activities can be
        // destroyed in any order.
        activities.remove(activity);
    }
}
