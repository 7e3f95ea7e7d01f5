/*
 * Gives access to the main-thread Handler held by MainThreadUtils and posts delayed work on it,
 * clamping negative delays to zero.
 */
package com.dorrotor.base_lib.utils;

import android.os.Handler;

/**
 * 主线程 Handler。
 */
public class HandlerUtils {

    public static Handler getMainHandler() {
        return MainThreadUtils.getMainHandler();
    }

    public static void postMainDelayed(long delayMillis, Runnable runnable) {
        getMainHandler().postDelayed(runnable, Math.max(0L, delayMillis));
    }
}
