/*
 * Runs Runnables on the main thread through one Handler on the main Looper, created on first use
 * under the class lock. post2 runs the task inline when already on the main thread and queues it
 * otherwise, while postDelayed2 always queues it. Exceptions thrown inside either call are
 * printed, not rethrown.
 */
package com.dorrotor.base_lib.utils;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.util.Util;

public class MainThreadUtils {
    public static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        try {
            getMainHandler().postDelayed(runnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void post2(Runnable runnable) {
        try {
            if (Util.isOnMainThread()) {
                runnable.run();
            } else {
                getMainHandler().post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
