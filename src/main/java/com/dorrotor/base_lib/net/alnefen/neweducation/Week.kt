/*
 * Mutable record for one week entry: category, unlock flag and date, sort value and tag,
 * defaulting to false or zero.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class Week(
    var categoryId: Long = 0L,
    var isUnlock: Boolean = false,
    var sortValue: Int = 0,
    var unlockDate: Long = 0,
    var tryTag: Int = 0
)
