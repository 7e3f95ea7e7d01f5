/*
 * Holds one timetable entry: course identifiers, a phase month, whether that month is unlocked,
 * and a renewal tag.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class EducationTimetable(
    var bizSymbol: String = "",
    var bizType: Int = 0,
    var courseId: Long = 0L,
    var monthIsUnlock: Boolean = false,
    var phaseMonth: Int = 0,
    var renewalTag: Int = 0
)
