package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

/**
 * bizType 14 专栏课
 * bizSymbol early_formal_course 专栏课 mom_course 妈妈课 prenatal_early_treasure 孕早必修
 */
@Keep
class MonthExamReq(
    var paperId: Long,
    var alneFenId: Long,
    var courseId: Long,
    var bizType: Int = 14,
    var bizSymbol: String = "early_formal_course"
)
