/*
 * Static front for dp/px conversion and for screen, status bar, action bar and navigation bar
 * sizes, each method forwarding to ScreenUtils. dp2px shares its target with intDpToPx, and dpToPx
 * shares its target with intDpToPxWithContext, so either name of a pair gives the same pixels.
 * Only the navigation bar height adds logic of its own: it first resolves the Activity behind the
 * given Context.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;

/**
 * dp/px 换算与屏幕尺寸，委托 ScreenUtils。
 */
public class DensityUtils {

    /**
     * Takes no Context, so which display density applies is decided inside ScreenUtils.
     */
    public static int intDpToPx(int dpValue) {
        return ScreenUtils.intDpToPx(dpValue);
    }

    public static int dp2px(int dpValue) {
        return ScreenUtils.intDpToPx(dpValue);
    }

    public static int intDpToPxWithContext(Context context, int dpValue) {
        return ScreenUtils.intDpToPxWithContext(context, dpValue);
    }

    public static int dpToPx(Context context, int dpValue) {
        return ScreenUtils.intDpToPxWithContext(context, dpValue);
    }

    public static float floatDpToPx(int dpValue) {
        return ScreenUtils.floatDpToPx(dpValue);
    }

    /**
     * Returns an int, so the caller receives whole dp as ScreenUtils rounds them.
     */
    public static int pxToDp(float pxValue) {
        return ScreenUtils.pxToDp(pxValue);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getDisplayWidth(Context context) {
        return ScreenUtils.getDisplayWidth(context);
    }

    public static int getDisplayHeight(Context context) {
        return ScreenUtils.getDisplayHeight(context);
    }

    public static int[] getScreenSize(Context context) {
        return ScreenUtils.getScreenSize(context);
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    public static int getActionBarHeight(Context context) {
        return ScreenUtils.getActionBarHeight(context);
    }

    /** 虚拟按键高度；context 不属于 Activity 时为 0 */
    public static int getNavigationBarHeight(Context context) {
        Activity activity = ActivityStackUtils.getActivityOfContext(context);
        // ScreenUtils.getNavigationBarHeight is given an Activity, so any Context that
        // ActivityStackUtils cannot map to one yields 0 instead of being passed on.
        return activity == null ? 0 : ScreenUtils.getNavigationBarHeight(activity);
    }

    public static boolean isPortrait(Context context) {
        return ScreenUtils.isPortrait(context);
    }
}
