/*
 * Keeps a process-wide list of activities that callers add and remove, and can finish every
 * tracked activity of one exact class. The single instance is created on the first getInstance()
 * call.
 */
package com.solsaza.zdjy.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Activity 栈管理
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        if (instance == null) instance = new ActivityStackManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because the loop removes from activities. equals matches the exact
        // class only, so subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
