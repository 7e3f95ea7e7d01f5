/*
 * Answers, through one shared instance, whether the app may draw over other apps; a null context
 * returns false without calling Settings.
 */
package com.dorrotor.base_lib.permission;

import android.content.Context;
import android.provider.Settings;

/**
 * 悬浮窗权限。
 */
public class FloatPermissionManager {

    private static final FloatPermissionManager INSTANCE = new FloatPermissionManager();

    public static FloatPermissionManager getInstance() {
        return INSTANCE;
    }

    /** 是否已允许在其他应用上层显示 */
    public boolean checkPermission(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }
}
