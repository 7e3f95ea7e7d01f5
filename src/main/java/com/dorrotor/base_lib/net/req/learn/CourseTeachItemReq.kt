package com.dorrotor.base_lib.net.req.learn

import androidx.annotation.Keep

/**
 * 课程详情单课请求
 */
@Keep
data class CourseTeachItemReq(
    var subjectId: Long,
    var courseId: Long,
    var bizSymbol: String
)
