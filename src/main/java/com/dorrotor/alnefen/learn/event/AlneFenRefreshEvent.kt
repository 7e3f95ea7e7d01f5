/*
 * Mutable event payload holding a type code, message, related id and progress.
 */
package com.dorrotor.alnefen.learn.event

import androidx.annotation.Keep

@Keep
data class AlneFenRefreshEvent(
    var type: Int = 0,
    var msg: String? = null,
    var relaId: Long = 0L,
    var progress: Float = 0f
)
