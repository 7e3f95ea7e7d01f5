package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

// 一阶课程详情
@Keep
data class AlneFenLevel2Req(

    var alneFenId: Long,
    var courseId: Long,
    var bizSymbol: String?,
)
