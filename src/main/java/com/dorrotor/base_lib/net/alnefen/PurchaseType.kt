package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

/**
 * 购买入口
 */
@Keep
data class PurchaseType (

        var audition: String?,

        var learnCategory: String?,

        var learnDetail: String?,

        var learnPurchasePop: String?,

        var myWorkPurchasePop: String?,

        var presale: String?,

        var workPurchasePop: String?,
)
