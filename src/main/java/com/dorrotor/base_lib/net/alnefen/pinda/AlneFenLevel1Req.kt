package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

// 系列课详情
@Keep
data class AlneFenLevel1Req(

    var alneFenId: Long = -1,
    var bizSymbol: String? = null,
    var babyId: String? = null,
)
