/*
 * One monthly member config entry, and every field may be null.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class CurMemberMonthlyConfigBean(
    val image: String?,
    val period: String?,
    val text: String?,
    val jumpUrl: String?
)
