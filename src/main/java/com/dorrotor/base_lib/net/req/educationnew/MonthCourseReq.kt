/*
 * Request fields for a month-based course lookup, keyed by alneFenId.
 */
package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

/**
 * Only alneFenId must be passed; every other field has a default.
 */
@Keep
data class MonthCourseReq(
    var alneFenId: Long,
    val bizType: Int = 14,
    val bizSymbol: String ="early_formal_course",
    var phaseMonth:Int? = null,
    var courseId:Long? = null,
    var babyBirthDay:String? = null,
    val tobeRenewed: Boolean? =null
)
