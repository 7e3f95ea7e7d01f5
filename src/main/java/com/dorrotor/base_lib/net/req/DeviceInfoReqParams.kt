/*
 * Bundles an optional DeviceInfo array, null by default, with a loadDay string that defaults to
 * empty.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
class DeviceInfoReqParams (
        val deviceInfo:Array<DeviceInfo>?=null,
        val loadDay:String=""
)
