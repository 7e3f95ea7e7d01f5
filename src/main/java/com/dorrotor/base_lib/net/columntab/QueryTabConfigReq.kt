/*
 * Holds a single nullable key as a request payload.
 */
package com.dorrotor.base_lib.net.columntab

import androidx.annotation.Keep

@Keep
data class QueryTabConfigReq (
        var key : String?
)
