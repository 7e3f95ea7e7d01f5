package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

/**
 * Every field has a default (alneFenId -1, others null), so it can be built empty.
 */
@Keep
data class AlneFenBabyReq(

    var alneFenId: Long = -1,
    var bizSymbol: String? = null,
    var babyId: String? = null,
)
