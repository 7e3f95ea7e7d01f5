package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

/**
 * 渠道码请求
 */
@Keep
data class SeriesChannelCodeReq (
        /**
         * 标识
         */
        var bizSymbol: String,

        )
