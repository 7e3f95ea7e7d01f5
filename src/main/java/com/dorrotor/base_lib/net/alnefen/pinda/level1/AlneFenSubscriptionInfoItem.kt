/*
 * One phase course: id, title, description and whether it was bought.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level1

import androidx.annotation.Keep

@Keep
data class AlneFenSubscriptionInfoItem(
    var isBuy : Boolean,
    var phaseCourseId : Long,
    var phaseDesc : String?,
    var phaseTitle : String?
)
