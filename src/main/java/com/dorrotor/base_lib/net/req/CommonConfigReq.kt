/*
 * Wraps one nullable, mutable key string. The key has no default, so callers must always pass it,
 * even as null.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
data class CommonConfigReq(
        var key:String?
)
