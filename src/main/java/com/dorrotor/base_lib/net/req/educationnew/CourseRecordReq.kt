package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

/**
 * orderType 1 升序 2 降序
 * isLight 内容小习惯 1 是 2 否
 */
@Keep
data class CourseRecordReq(
    var pageNumber: Int,
    var pageSize: Int = 20,
    var bizType: Int = 14,
    var bizSymbol: String = "early_formal_course",
    var courseId: Long,
    var itemId: Long,
    var subItemId: Long?,
    var orderType: Int = 1,
    var isLight: Int?
)
