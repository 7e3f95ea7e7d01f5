/*
 * Returns the context's package name, or an empty string when the context is null.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;

/**
 * 应用包名。
 */
public class PackageUtils {

    /** 包名（含构建变体的后缀） */
    public static String getPackageNameWithSuffix(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
