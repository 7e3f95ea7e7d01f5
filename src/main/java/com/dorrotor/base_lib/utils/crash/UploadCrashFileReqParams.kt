/*
 * Holds the crash-upload parameters serialized into the bizparams part; source defaults to
 * "android_crash".
 */
package com.dorrotor.base_lib.utils.crash

import androidx.annotation.Keep

@Keep
internal data class UploadCrashFileReqParams(
    val rand: Long,
    val secret: String,
    val source: String = "android_crash",
    val timestamp: Long
)
