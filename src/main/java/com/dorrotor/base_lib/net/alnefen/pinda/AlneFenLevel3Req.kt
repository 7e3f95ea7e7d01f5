package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

// 二阶课程详情
@Keep
data class AlneFenLevel3Req(

    var alneFenId: Long,
    var courseId: Long,
    var relaId: Long,
    var bizSymbol: String?,
)
