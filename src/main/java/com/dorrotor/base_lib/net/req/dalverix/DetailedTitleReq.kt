/*
 * Request body with a single business type that defaults to 101.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class DetailedTitleReq(
    val bizType: Int = 101
)
