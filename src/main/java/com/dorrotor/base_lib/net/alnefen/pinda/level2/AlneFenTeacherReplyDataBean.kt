/*
 * Holds one reply record; all five properties must be passed in, and only bizSymbol and replyDesc
 * may be null.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level2

import androidx.annotation.Keep

@Keep
data class AlneFenTeacherReplyDataBean(
       var postId : Long,
       var messageId : Long,
       var bizType : Int,
       var bizSymbol  : String ?,
       var replyDesc: String?
)
