/*
 * Converts an integer dp value to pixels with ScreenUtils.intDpToPx.
 */
package com.dorrotor.base_lib.utils;

/**
 * 尺寸换算，委托 ScreenUtils。
 */
public class SizeUtils {

    public static int dp2px(int dp) {
        return ScreenUtils.intDpToPx(dp);
    }
}
