/*
 * Request with a single mutable needMonth field that defaults to 1.
 */
package com.dorrotor.base_lib.net.req.learn

import androidx.annotation.Keep

@Keep
data class LearnMusicLikeReq(

    var needMonth: Int = 1
)
