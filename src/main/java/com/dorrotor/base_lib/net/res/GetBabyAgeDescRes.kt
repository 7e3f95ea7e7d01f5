/*
 * A baby age description response, and all its fields are mutable and nullable.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class GetBabyAgeDescRes(
    var birthday: String?,
    var dueDate: String?,
    var babyPhase: Int?,
    var ageDesc: String?
)
