/*
 * Holds a course ID, defaulting to 0, and an optional URL.
 */
package com.dorrotor.base_lib.net.req.config

import androidx.annotation.Keep

@Keep
data class AlneFenMigrateConfigBean(
    var courseId: Long = 0L,
    var url:String? = null
)
