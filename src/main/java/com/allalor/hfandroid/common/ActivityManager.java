/*
 * Keeps one shared list of live activities, filled and emptied by BaseActivity's onCreate and
 * onDestroy, so removeAll can finish every registered one.
 */
package com.allalor.hfandroid.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity
 */
public class ActivityManager {
    private static ActivityManager instance = new ActivityManager();
    private List<Activity> activityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activityList.add(activity);
    }

    public void remove(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有打开的Activity
     */
    public void removeAll() {
        // A copy is iterated so the list can change during the finish calls without a
        // ConcurrentModificationException; clear afterwards drops any entries left.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
