/*
 * Keeps one shared, lazily created list of live Activity objects and finishes them in groups: by
 * class, all of them, all but some classes, or all but the last one added. The finishing loops run
 * over a copy of the list because entries are removed while looping.
 */
package com.solbeto.aiyanote.untils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's open screens in the order they were created, last one on top. BaseActivity adds each
 * screen in onCreate and removes it in onDestroy, so an empty list means no screen is alive.
 */
public class ActivityManagerUtil {
    private static ActivityManagerUtil instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtil getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        // Null and already-listed activities are ignored, so adding the same activity twice leaves
        // one entry, in its first position.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void addActivity(Activity activity) {
        pushOneActivity(activity);
    }

    public void popOneActivity(Activity activity) {
        // Removing an activity that is not in the list does nothing.
        activities.remove(activity);
    }

    /**
     * The screen on top, or null when none is open.
     */
    public Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Returns the live list itself, not a copy, so a caller's changes affect every other method.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * Whether a screen of the class with this name is open.
     */
    public boolean isExit(String className) {
        for (Activity activity : activities) {
            // An activity that is already finishing counts as gone. The match is on the exact
            // class name, so subclasses do not count.
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open screen of this class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterating a copy keeps the removals inside the loop from throwing
        // ConcurrentModificationException. equals on the class matches the exact class only.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is cleared after the loop instead of removing entries one by one; the result is
        // the same empty list.
        activities.clear();
    }

    /**
     * Finishes every screen except those of this class.
     */
    public void finishUnlessActivity(Class<?> cls) {
        finishUnSomeActivity(cls);
    }

    /**
     * Finishes every screen whose class is not one of these.
     */
    public void finishUnSomeActivity(Class<?>... classes) {
        // With no classes given, keep is empty and every screen is finished.
        List<Class<?>> keep = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!keep.contains(activity.getClass())) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen but the one on top.
     */
    public void removeOtherActivity() {
        // Entries are compared by identity with the last one. With one entry nothing is finished,
        // and with none the loop does not run.
        Activity last = getLastActivity();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != last) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
