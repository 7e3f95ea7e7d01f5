package com.dorrotor.base_lib.utils

import com.dorrotor.base_lib.base.BaseApplication

/**
 * dimen resource id to px; falls back to treating the value as dp
 */
fun Int.dimenToPx(): Float {

    // getDimension throws for ids that are not dimen resources, and the int is then treated as a
    // dp value.
    return try {
        BaseApplication.get().applicationContext.getResources().getDimension(this)
    } catch (e: Exception) {
        e.printStackTrace()
        ScreenUtils.floatDpToPx(this)
    }

}

/**
 * dimen resource id to rounded int px; falls back to treating the value as dp
 */
fun Int.dimenToPxInt(): Int {

    // Adding 0.5 before truncating rounds positive values, e.g. 10.6 becomes 11 and 10.4 becomes
    // 10.
    return try {
        (BaseApplication.get().applicationContext.getResources().getDimension(this) + 0.5).toInt()
    } catch (e: Exception) {
        e.printStackTrace()
        ScreenUtils.dp2px(this)
    }
}
