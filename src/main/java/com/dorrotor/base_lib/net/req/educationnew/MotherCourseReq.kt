/*
 * Request that sends mom_course by default and an optional course ID.
 */
package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

@Keep
data class MotherCourseReq(
    val bizSymbol: String = "mom_course",
    var courseId: Long? = null
)
