/*
 * Groups a nullable list of MicroImageBean entries with two floats, rooti and rootj, both
 * defaulting to zero.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.MicroImageBean

@Keep
data class TableInfo(
    var data: List<MicroImageBean>? = null,
    var rooti: Float = 0f,
    var rootj: Float = 0f
)
