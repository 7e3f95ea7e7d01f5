/*
 * Request data: a business symbol and type, source, relation and course ids, and a progress type.
 */
package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

@Keep
data class AlneFenLearnedReq(
    var bizSymbol: String,
    var bizType: Int,
    var sourceId: Long,
    var relaId: Long,
    var courseId: Long,
    var progressType : Int,
)
