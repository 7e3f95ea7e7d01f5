package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

/**
 * source defaults to 2, the STORE value per the enum comment below.
 */
@Keep
data class PrivateKeFuConfigReq(
        val channel:String?,
        /**
         * @Enum ChannelSource
         * CLOUDBUSINESS(1), // 云店
         * STORE(2), // 门店
         */
        val source:Int=2

)
