/*
 * Holds the ids for a week's course; only relaId may be null.
 */
package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

@Keep
data class WeekCourseReq(
    var alneFenId: Long,
    var categoryId: Long,
    var courseId: Long,
    var relaId: Long? = null,
    var bizType: Int = 14,
    var bizSymbol: String = "early_formal_course"
)
