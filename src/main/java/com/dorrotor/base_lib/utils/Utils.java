/*
 * Tracks the app's activities through a lifecycle callback registered in init, which must be
 * called from the Application before getApp or the background checks give meaningful results. The
 * callback keeps three pieces of shared state: an activity list in creation order, a weak
 * reference to the activity last created, started or resumed, and started/stopped counters whose
 * equality means no activity is visible. On foreground and background transitions it posts
 * FloatVideoAppBackgroundEvent, and it feeds the page trackers. The static queries read this
 * shared state.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.live.FloatVideoAppBackgroundEvent;
import com.dorrotor.base_lib.tracker.StartPointTracker;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class Utils {

    /**
     * Set by init; getApp throws NullPointerException until then.
     */
    private static Application sApplication;

    /**
     * Held weakly so a finished activity can still be garbage collected.
     */
    static WeakReference<Activity> sTopActivityWeakRef;
    /**
     * Activities are added on create and removed on destroy, so the last element is the newest
     * living activity, not necessarily the visible one.
     */
    static List<Activity> sActivityList = new LinkedList<>();

    private static final ActivityLifecycleCallbacks mCallbacks = new ActivityLifecycleCallbacks();

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * init utils.
     * <p>Init it in the class of Application.</p>
     *
     * @param app application
     */
    public static void init(final Application app) {
        sApplication = app;
        app.registerActivityLifecycleCallbacks(mCallbacks);
    }

    private static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Both counters only grow; their difference is the number of activities started but not
         * yet stopped.
         */
        public int started;
        public int stopped;

        public boolean isAppBackground() {
            // Also true before any activity has started, since both counters are 0.
            return started == stopped;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivityList.add(activity);
            setTopActivityWeakRef(activity);
            EducationSyneTroTracker.INSTANCE.trackPageOpen(activity.toString(), false);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTopActivityWeakRef(activity);
            // Equality before the increment marks the first visible activity after being in the
            // background; with started=3 and stopped=3 the foreground event is posted, then
            // started becomes 4.
            if (started == stopped) {
                // 应用切前台
                EventBusX.post(new FloatVideoAppBackgroundEvent(false));
            }
            started++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivityWeakRef(activity);
            EducationSyneTroTracker.INSTANCE.trackPageOpen(activity.toString(), true);
            StartPointTracker.INSTANCE.clearPoint(activity.toString());
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Incrementing first means equality after the last visible activity stops signals the
            // move to the background.
            stopped++;
            if (started == stopped) {
                // 应用切后台
                EventBusX.post(new FloatVideoAppBackgroundEvent(true));
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
            EducationSyneTroTracker.INSTANCE.trackOnDestroy(activity.toString(), false);
        }

    }

    /**
     * @return the context of Application object
     */
    public static Application getApp() {
        if (sApplication != null) return sApplication;
        throw new NullPointerException("u should init first");
    }

    public static void setTopActivityWeakRef(final Activity activity) {
        // A cleared reference gives null and activity.equals(null) is false, so the reference is
        // replaced when it is empty, cleared or pointing at another activity.
        if (sTopActivityWeakRef == null || !activity.equals(sTopActivityWeakRef.get())) {
            sTopActivityWeakRef = new WeakReference<>(activity);
        }
    }


    public static List<Activity> getActivityList() {
        return sActivityList;
    }


    /**
     * 判断当前应用是否处于后台时
     * 当前正在展示pageName对应的页面
     * @param pageName
     */
    public static boolean isAppBackgroundOnCurrentPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }

        if (!mCallbacks.isAppBackground()) {
            return false;
        }

        if (CollectionUtils.isEmpty(sActivityList)) {
            return false;
        }

        // The newest created activity stands for the current page and is matched by its simple
        // class name, for example "MainActivity".
        Activity currentActivity = sActivityList.get(sActivityList.size() - 1);
        if (currentActivity == null || !currentActivity.getClass().getSimpleName().equals(pageName)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isAppBackground() {
        return mCallbacks.isAppBackground();
    }

    /**
     * Any error, including a null closeable, is printed and swallowed.
     */
    public static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
