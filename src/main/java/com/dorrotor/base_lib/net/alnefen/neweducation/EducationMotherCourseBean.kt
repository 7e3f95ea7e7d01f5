/*
 * Holds one course entry with identifiers, cover, title and a learned count against a total, every
 * field defaulting to empty or zero.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class EducationMotherCourseBean(
    var bizSymbol: String = "",
    var bizType: Int = 0,
    var courseCoverUrl: String = "",
    var courseId: String = "",
    var courseTitle: String = "",
    var hasLearnNum: Int = 0,
    var totalNum: Int = 0
)
