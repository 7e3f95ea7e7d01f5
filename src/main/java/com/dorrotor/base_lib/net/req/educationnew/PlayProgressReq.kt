/*
 * Holds play-progress fields, with a default business symbol and a type of 14.
 */
package com.dorrotor.base_lib.net.req.educationnew

import androidx.annotation.Keep

/**
 * relaId and courseId have no defaults, so callers must pass them, even as null.
 */
@Keep
data class PlayProgressReq(
    var bizSymbol: String = "early_formal_course",
    var bizType: Int = 14,
    var relaId: Long?,
    var courseId: Long?,
    var progressType: Int,
    var playType: Int
)
