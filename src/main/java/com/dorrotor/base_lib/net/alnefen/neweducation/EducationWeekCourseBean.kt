/*
 * Holds one course category with its source list, optional head and end audio items, sort value,
 * trial counts and subscriber count.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

/**
 * Because every parameter has a default, a no-argument constructor also exists.
 */
@Keep
data class EducationWeekCourseBean(
    var bizSymbol: String = "",
    var bizType: Int = 0,
    var categoryId: Long = 0,
    var categoryName: String = "",
    var courseSourceList: MutableList<CourseSource>? = null,
    var end: AudioItem? = null,
    var head: AudioItem? = null,
    var sortValue: Int = 0,
    var hasTryNum: Int = 0,
    var totalTryNum: Int = 0,
    var subscribers: Long = 0
)
