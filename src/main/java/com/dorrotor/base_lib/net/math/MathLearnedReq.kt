/*
 * Holds courseId, relaId and progressType together; only bizType has a default, 4.
 */
package com.dorrotor.base_lib.net.math

import androidx.annotation.Keep

@Keep
data class MathLearnedReq(
    // 业务类型
    var bizType: Int = 4,
    var courseId: Long,
    var relaId: Long,
    var progressType: Int,
)
