/*
 * Converts dimension resource ids to pixel values through the application's Resources, as a float
 * or as a rounded int. If the lookup throws, the stack trace is printed and ScreenUtils converts
 * the same int instead.
 */
package com.dorrotor.base_lib.utils;

import com.dorrotor.base_lib.base.BaseApplication;

public final class DimenUtils {

    /**
     * 获取dimen,返回float
     *
     * @param resId
     * @return
     */
    public static final float getDimensionFloat(int resId) {
        try {
            return BaseApplication.getInstance().getApplicationContext().getResources().getDimension(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return ScreenUtils.floatDpToPx(resId);
        }
    }

    /**
     * 获取dimen,返回int
     *
     * @param resId
     * @return
     */
    public static final int getDimensionPixelSize(int resId) {
        try {
            // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10.6
            // becomes 11.1 and then 11, while 10.4 becomes 10.9 and then 10.
            return (int) (BaseApplication.getInstance().getApplicationContext().getResources().getDimension(resId) + 0.5);
        } catch (Exception e) {
            e.printStackTrace();
            return ScreenUtils.intDpToPx(resId);
        }
    }
}
