/*
 * Rate-limits taps: checkLastClick accepts a call only one second or more after the last accepted
 * call.
 */
@file:JvmName("UserPrivacyDialogKt")

package com.dorrotor.base_lib.widget.dialog

import java.util.concurrent.TimeUnit

private const val PAGE_NAME = "隐私协议更新提醒页"

private const val PAGE_TITLE = "隐私协议更新提醒页"

private var lastClick: Long = 0

fun checkLastClick(): Boolean {
    val curTime = System.currentTimeMillis()
    if (curTime - lastClick < TimeUnit.SECONDS.toMillis(1)) {
        return false
    }
    // Only accepted calls move the window forward.
    lastClick = curTime
    return true
}
