/*
 * Tracks activities through Android lifecycle callbacks: init stores the Application and registers
 * one shared ActivityLifecycleTracker. From then on, that tracker appends each created activity to
 * a static list and removes it on destroy. It refreshes a weak top-activity reference on create,
 * start and resume, and reports page events. Its start and stop counters post a FlagHolder on the
 * event bus whenever they meet, and the query methods read that same state.
 */
package com.dorrotor.base_lib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;

import model.FlagHolder;
import app.eventbus.EventBusHelper;
import app.exposure2.TrackerInfoCache;

import io.reactivex.annotations.NonNull;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/*
  Activity的生命周期跟踪
*/
public class ActivityTracker {
  /**
   * Ordered by creation, not by which activity is visible; an entry stays until
   * onActivityDestroyed removes it, so the list holds strong references to live activities.
   */
  public static List<Activity> activities = new LinkedList();

  public static void updateTopActivity(Activity activity){
    setTopActivity(activity);
  }

  /**
   * Any exception from close, including a NullPointerException for a null argument, is printed and
   * swallowed.
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      closeable.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static List<Activity> getActivities() {
    return activities;
  }
  
  @SuppressLint("StaticFieldLeak")
  public static Application application;


  /**
   * Throws NullPointerException with this message until init has stored the application.
   */
  public static Application getApplication() {
    return Objects.requireNonNull(application, "u should init first");
  }

  /**
   * Must run before getApplication or the ScreenUtils helpers that call it; the callbacks only see
   * activities created after registration.
   */
  public static void init(@NonNull Application app) {
    application = app;
    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  public static final ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker();

  /**
   * @return true when every started activity has been stopped again
   */
  public static boolean isAppInForeground() {
    return lifecycleCallbacks.isInBackground();
  }

  /**
   * Returns true only when the start and stop counts are equal, the list is not empty, and the
   * last-created live activity's simple class name matches exactly.
   */
  public static boolean isTopActivity(String activityClassName){
    if(TextUtils.isEmpty(activityClassName)){
      return false;
    }
    if(!lifecycleCallbacks.isInBackground() || CollectionUtils.isCollectionEmpty(activities)){
      return false;
    }
    Activity activity = activities.get(activities.size() - 1);
    if(activity == null){
      return false;
    }
    if(activity.getClass().getSimpleName().equals(activityClassName)){
      return true;
    }
    return false;
  }

  public static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public int startedCount;
    public int stoppedCount;

    public ActivityLifecycleTracker() {
    }

    public boolean isInBackground() {
      return startedCount == stoppedCount;
    }

    @Override
    public void onActivityCreated(@androidx.annotation.NonNull Activity activity, @Nullable Bundle savedInstanceState) {
      activities.add(activity);
      updateTopActivity(activity);
      EducationSyneTroTracker.INSTANCE.trackPageOpen(activity.toString(), false);
    }

    @Override
    public void onActivityStarted(@androidx.annotation.NonNull Activity activity) {
      updateTopActivity(activity);
      // Counts are equal before the first start, e.g. 0 and 0 on launch, so FlagHolder(false) is
      // posted before the increment each time the counts leave the equal state.
      if (startedCount == stoppedCount) {
        EventBusHelper.post(new FlagHolder(false));
      }
      startedCount++;
    }

    @Override
    public void onActivityResumed(@androidx.annotation.NonNull Activity activity) {
      updateTopActivity(activity);
      EducationSyneTroTracker.INSTANCE.trackPageOpen(activity.toString(), true);
      TrackerInfoCache.INSTANCE.removeActivity(activity.toString());
    }

    @Override
    public void onActivityPaused(@androidx.annotation.NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@androidx.annotation.NonNull Activity activity) {
      stoppedCount++;
      // When this stop brings the counts level again, e.g. 1 started and 1 stopped,
      // FlagHolder(true) is posted.
      if (startedCount == stoppedCount) {
        EventBusHelper.post(new FlagHolder(true));
      }
    }

    @Override
    public void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {
      activities.remove(activity);
      EducationSyneTroTracker.INSTANCE.trackOnDestroy(activity.toString(), false);
    }
  }

  public static WeakReference<Activity> topActivityRef;

  public static void setTopActivity(Activity activity) {
    // Replaces the reference only when a different activity arrives; the weak reference does not
    // keep the activity from being collected.
    if (topActivityRef == null || !activity.equals(topActivityRef.get())) {
      topActivityRef = new WeakReference<>(activity);
    }
  }
}
