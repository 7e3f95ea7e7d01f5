package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

/**
 * 赠送入口
 */
@Keep
data class PresentType (

        var audition: String?,

        var learn: String?,

        var presale: String?,

)
