/*
 * Reports when the app comes to the foreground or goes to the background. It counts activities
 * that are started but not yet stopped, using Application lifecycle callbacks. When the count goes
 * from 0 to 1, onFront fires and isSequence is armed, so the next resumed activity triggers
 * onResume once. When the count returns to 0, onBack fires. The count is only correct if register
 * runs before any activity starts; unRegister removes the callbacks but keeps the listener.
 */
package com.dorrotor.base_lib.base.frontback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppFrontBackHelper {
    public OnAppStatusListener mOnAppStatusListener;
    public boolean isSequence;//为了解决onResume会多次回调

    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Example: A starts (1), then B starts (2), then A stops (1), which gives no onBack. Going
        // home then stops B (0), which fires onBack.
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }
        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1) {
                isSequence = true;
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront(activity);
                }
            }
        }
        @Override
        public void onActivityResumed(Activity activity) {
            if (isSequence) {
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onResume(activity);
                    // The flag is cleared only after a listener has handled the resume, so later
                    // resumes in the same foreground session are ignored.
                    isSequence = false;
                }
            }
        }
        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0) {
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack(activity);
                }
            }
        }
        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    };
    public interface OnAppStatusListener {
        void onResume(Activity activity);
        void onFront(Activity activity);
        void onBack(Activity activity);
    }

}
