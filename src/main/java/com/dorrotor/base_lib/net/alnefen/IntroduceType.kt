package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

/**
 * 介绍入口
 */
@Keep
data class IntroduceType (

        var myWorkPurchasePop: String?,

        var workPurchasePop: String?,

        var learnPurchasePop: String?,


)
