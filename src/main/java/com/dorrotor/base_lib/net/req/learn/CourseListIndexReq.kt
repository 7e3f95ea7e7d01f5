/*
 * Course list request where bizSymbol sits outside the constructor, so it always starts as
 * "early_course" and can only be changed afterwards.
 */
package com.dorrotor.base_lib.net.req.learn

import androidx.annotation.Keep

@Keep
class CourseListIndexReq (
    var onTrail: Int,
    var subjectId: Long,
) {
    var bizSymbol = "early_course"
}
