/*
 * Formats a timestamp through TimeUtils.formatDateDot and returns that string as is.
 */
package com.dorrotor.base_lib.utils

/**
 * 日期显示（yyyy.MM.dd）。
 */
object TimeFormatUtils {

    fun formatDate(timeStamp: Long): String = TimeUtils.formatDateDot(timeStamp)
}
