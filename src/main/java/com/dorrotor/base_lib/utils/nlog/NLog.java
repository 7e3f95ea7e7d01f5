/*
 * Thin wrappers over Android logcat. Each message passes through String.valueOf, so a null message
 * is logged as the text "null". The one-argument debug and error calls use the fixed tag, and the
 * others take the caller's tag.
 */
package com.dorrotor.base_lib.utils.nlog;

import android.util.Log;

/**
 * 应用日志入口，写到 logcat。
 */
public class NLog {

    private static final String TAG = "NLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Logs the full stack trace of the throwable as one error entry under the fixed tag.
     */
    public static void e(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
