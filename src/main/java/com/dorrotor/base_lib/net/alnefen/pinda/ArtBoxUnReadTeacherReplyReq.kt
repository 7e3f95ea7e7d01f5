/*
 * Carries a course ID and bizSymbol, both required; only bizType has a default, 13.
 */
package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

@Keep
data class ArtBoxUnReadTeacherReplyReq(
    var courseId: Long,
    var bizType: Int = 13,
    var bizSymbol: String?,
)
