/*
 * Reads the app's version name from the package manager and never returns null.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用版本信息。
 */
public class AppVersionUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // Any failure, including a null context, yields an empty string.
            return "";
        }
    }
}
