package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

/**
 * type:固件版本、cpu、ram、rom、inch
 */
@Keep
data class DeviceInfo(
        val type:String="",
        val typeValue:String="",
        var typeValueCount:Int=0
)
