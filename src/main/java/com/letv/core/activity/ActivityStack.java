/*
 * Keeps a process-wide record of live activities. BaseActivity pushes each activity in onCreate,
 * removes it in onDestroy, marks it resumed in onResume and clears that mark in onPause. All state
 * sits in static fields, so the singleton instance carries none of its own and every caller shares
 * one stack.
 */
package com.letv.core.activity;

import android.app.Activity;
import android.content.Intent;

import com.letv.core.util.CommonUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * activity 栈管理
 *
 */
final class ActivityStack {
    private static ActivityStack instance = new ActivityStack();
    private static Activity resumedActivity = null;
    private static List<Activity> activities = new LinkedList<Activity>();

    private ActivityStack() {
    }

    /**
     * 获取实例
     */
    public static ActivityStack getInstance() {
        return instance;
    }

    public static void onActivityPaused(Activity act) {
        // Cleared before the foreground check, so between a pause and the next resume
        // getResumedActivity returns null.
        resumedActivity = null;

        // When CommonUtils.isAppInForeground reports false after this pause, the pausing activity
        // sends a broadcast whose action is its package name with the flag suffix appended.
        if (act != null && !CommonUtils.isAppInForeground(act)) {
            Intent intent = new Intent(act.getPackageName() + "aplication_in_background_flag");
            act.sendBroadcast(intent);
        }
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }

    public static void pushActivity(Activity a) {
        assert a != null;
        activities.add(a);
    }

    /**
     * Returns the live list itself, so any change a caller makes alters the stack.
     */
    public static List<Activity> getActivities() {
        return activities;
    }

    public static void setResumedActivity(Activity a) {
        assert a != null;
        ActivityStack.resumedActivity = a;
    }

    public static void finishAll() {
        int size = activities.size();
        // Walks from the newest entry to the oldest, finishing the activity's parent first when
        // one exists and then the activity.
        for (int i = size - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getParent() != null) {
                activity.getParent().finish();
            }
            activity.finish();
        }
    }

    public static void removeActivity(Activity a) {
        assert a != null;
        activities.remove(a);
    }
}
