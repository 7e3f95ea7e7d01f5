package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

/**
 * 渠道码配置
 */
@Keep
data class SeriesChannelCodeConfig (

        /**
         * 赠送入口
         */
        var presentType: PresentType?,

        /**
         * 购买入口
         */
        var purchaseType: PurchaseType?,

        /**
         * 分享入口
         */
        var shareType: ShareType?,

        /**
         * 介绍入口
         */
        var introduceType: IntroduceType?,

)
