/*
 * Answers Activity state questions for a Context or an Activity, mostly by delegating to
 * ActivityStackUtils, and can shut the whole app down.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Activity 状态与栈顶查询。
 */
public class ActivityUtils {

    /** 栈顶的 activity，没有时为 null */
    public static Activity getTopActivity() {
        return ActivityStackUtils.getTopActivity();
    }

    /** context 所属的 activity，没有时为 null */
    public static Activity getActivity(Context context) {
        return ActivityStackUtils.getActivityOfContext(context);
    }

    /** context 为空，或其所属 activity 正在结束/已销毁 */
    public static boolean isDestroy(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            // A context with no activity, such as the application context, counts as alive, unlike
            // a null context.
            return false;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Context context) {
        return isDestroy(context);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return ActivityStackUtils.isActivityDestroyed(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        // Unlike isDestroy, this treats a null activity as finished.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** 结束所有页面并退出进程 */
    public static void closeApp() {
        ActivityStackUtils.finishAllActivities();
        // Killing the app's own process ends it at once, so nothing after this call runs.
        Process.killProcess(Process.myPid());
    }
}
