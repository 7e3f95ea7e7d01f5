/*
 * Static helpers over ActivityTracker's activity list and its top-activity weak reference: they
 * finish every tracked activity, count them, find the top one, and resolve a Context to its owning
 * Activity by walking the ContextWrapper base-context chain. The destroyed checks build on that
 * walk. The two Context-based checks differ when no Activity is found: one reports alive, the
 * other destroyed.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActivityStackUtils {

    /**
     * Calls finish() on each tracked activity in list order. Any exception is logged and not
     * rethrown, so the loop stops at the activity that failed.
     */
    public static void finishAllActivities() {
        try {
            List<Activity> activities = ActivityTracker.activities;
            if (!ListUtils.isCollectionEmpty(activities)) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }

    }


    /**
     * 获取contetx所属的Activity
     */
    public static Activity getActivityOfContext(Context context) {
        // Unwraps one layer per pass through getBaseContext(). It returns the first Activity met,
        // or null once the chain reaches a context that is not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }


    /**
     * 获取activity数量
     */
    public static int getActivityCount() {
        List<Activity> activityList = ActivityTracker.getActivities();
        // A null list counts as zero activities.
        return activityList != null ? activityList.size() : 0;
    }


    /**
     * 获取栈顶部的activity
     */
    public static Activity getTopActivity() {
        // Prefers the weak reference. If it is unset or already cleared, this falls back to the
        // last element of the tracked list, and returns null when that list is empty.
        WeakReference<Activity> ref = ActivityTracker.topActivityRef;
        if (ref != null) {
            Activity topActivity = ref.get();
            if (topActivity != null) {
                return topActivity;
            }
        }
        int size = ActivityTracker.activities.size();
        if (size > 0) {
            return ActivityTracker.activities.get(size - 1);
        }
        return null;
    }



    /**
     * activity是否已经销毁
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isDestroyed();

    }

    /**
     * For a context: null counts as destroyed, an Activity (also behind a ContextWrapper) as
     * {@link #isActivityDestroyed(Activity)} says, any other context as alive.
     */
    public static boolean isActivityDestroyed(android.content.Context context) {
        if (context == null) {
            return true;
        }
        // Same unwrapping as getActivityOfContext. Here a chain with no Activity returns false
        // (alive), not true.
        android.content.Context c = context;
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return isActivityDestroyed((Activity) c);
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return false;
    }

    /**
     * contetx所属的activity是否已经销毁
     */
    public static boolean isContextDestroyed(Context context) {
        // Unlike the Context overload of isActivityDestroyed, a context with no owning Activity
        // counts as destroyed here.
        Activity activity = getActivityOfContext(context);
        if (activity == null) {
            return true;
        }
        return activity.isDestroyed();

    }


}
