/*
 * Gives access to the main-thread Handler from MainThreadUtils, and runs work on the main thread.
 */
package com.dorrotor.base_lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 与切回主线程执行。
 */
public class ThreadUtils {

    public static Handler getMainHandler() {
        return MainThreadUtils.getMainHandler();
    }

    /** 已在主线程时直接执行，否则投递到主线程 */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns. From any other
        // thread it is only queued, so the caller cannot rely on it having run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }
}
