/*
 * Mutable data holder for an optional message, a categoryId, a relaId and a progress value, all
 * defaulting to null or zero.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.event

import androidx.annotation.Keep

@Keep
data class ChildEducationCourseRefreshEvent(
    var msg: String? = null,
    var categoryId: Long = 0,
    var relaId: Long = 0,
    var progress: Float = 0F,
)
