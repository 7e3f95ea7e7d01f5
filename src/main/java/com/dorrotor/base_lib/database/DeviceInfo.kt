/*
 * Per-value settings for recording device info: the type code stored with each record, the minimum
 * gap before the same record is counted again (default 86,400,000 / 2 = 43,200,000 ms), and
 * whether the value is read fresh on every call.
 */
package com.dorrotor.base_lib.database

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
data class DeviceInfo(
    val type: String,
    val countTimeInterval: Long = TimeUnit.DAYS.toMillis(1) / 2, //默认12小时一次
    val realValue: Boolean = false, //是否取实时值，网络状态需要取实时值; 不用反射取的值会有延迟
)
