/*
 * Static registry tracking activities in three lists: alive, visible and foreground. Callers add
 * and remove entries from lifecycle hooks, and each list holds an activity at most once.
 * removeLiveActivity clears an activity from all three lists. finishAll finishes everything the
 * lists hold, and getForegroundActivity reads only the live list.
 */
package com.valsavan.base;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityManager {
    private static final ArrayList<Activity> liveActivityList = new ArrayList<>();//活泼的，存活的，可变的
    private static final ArrayList<Activity> visibleActivityList = new ArrayList<>();//可见的
    private static final ArrayList<Activity> foregroundActivityList = new ArrayList<>();//前台

    //标记活着的Activity，不能区分前台和后台
    public static void addLiveActivity(Activity activity) {
        // The contains check keeps repeated lifecycle calls from adding duplicates.
        if (!liveActivityList.contains(activity)) {
            liveActivityList.add(activity);
        }
    }

    //标记活着的Activity，不能区分前台和后台
    public static void removeLiveActivity(Activity activity) {
        // Drops the activity from every list, so a destroyed activity is not left in the visible
        // or foreground lists.
        liveActivityList.remove(activity);
        visibleActivityList.remove(activity);
        foregroundActivityList.remove(activity);

    }

    //标记可见Activity
    public static void addVisibleActivity(Activity activity) {
        if (!visibleActivityList.contains(activity)) {
            visibleActivityList.add(activity);
        }
    }

    //标记可见Activity
    public static void removeVisibleActivity(Activity activity) {
        visibleActivityList.remove(activity);
    }

    //标记前台Activity
    public static void addForegroundActivity(Activity activity) {
        if (!foregroundActivityList.contains(activity)) {
            foregroundActivityList.add(activity);
        }
    }

    //标记前台Activity
    public static void removeForegroundActivity(Activity activity) {
        foregroundActivityList.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : liveActivityList) {
            activity.finish();
        }
        for (Activity activity : visibleActivityList) {
            activity.finish();
        }
        for (Activity activity : foregroundActivityList) {
            activity.finish();
        }
    }

    //获取前台的Activity
    public static Activity getForegroundActivity() {
        // Returns the most recently added live activity, or null when the list is empty.
        if(liveActivityList.size()>0){
            return liveActivityList.get(liveActivityList.size()-1);
        }

        return null;
    }
}
