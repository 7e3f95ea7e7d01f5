/*
 * Tracks when the app as a whole enters and leaves the foreground by counting started activities
 * across the Application. The first start fires onStarted and arms pendingResume, so the next
 * resume fires onResumed once. Dropping back to zero started activities fires onStopped. register
 * attaches the callbacks and replaces any previous listener.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivityLifecycleTracker {

    public boolean pendingResume;
    public LifecycleListener listener;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {

        // Number of activities between onStart and onStop. Switching between two activities goes
        // 1, 2, 1, so the count never reaches zero and nothing fires.
        public int startCount = 0;

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startCount++;

            if (startCount == 1) {
                pendingResume = true;
                if (listener != null){
                    listener.onStarted(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Both conditions are needed; if there is no listener, pendingResume stays set until a
            // later resume finds one.
            if (pendingResume && listener != null) {
                listener.onResumed(activity);

                pendingResume = false;
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startCount--;

            if (startCount == 0 && listener != null) {
                listener.onStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

    /**
     * The listener is set before registering, so the very first callback already sees it.
     */
    public void register(Application application, LifecycleListener listener){

        this.listener = listener;

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public interface LifecycleListener {

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onResumed(Activity activity);

    }
}
