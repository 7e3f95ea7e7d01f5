/*
 * Mutable holder of nullable ids and codes; five fields have no defaults, so every constructor
 * call must supply them.
 */
package com.ralvavan.android.flutterx.channel.bean

import androidx.annotation.Keep

@Keep
data class AlneFen(
    var babyId: Long? = 0,
    var bizSymbol: String?,
    var bizType: Int?,
    var isbaby: Int? = 0,
    var courseId: Long?,
    var phaseCourseId: Long?,
    var relaId: Long?,
)
