/*
 * Teacher reply request; pass bizSymbol by name to keep bizType's default before it.
 */
package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

@Keep
data class AlneFenTeacherReplyReq(
    //系列课程id
    var courseId: Long,
    //备注类型，默认13
    var bizType: Int = 13,
    //业务标识
    var bizSymbol: String?,
    //点评类型，默认1
    var replyType: Int = 1
)
