/*
 * Pairs a numeric id with a string thirdId; neither is nullable.
 */
package com.dorrotor.base_lib.net.goodscategoryalgo

import androidx.annotation.Keep

@Keep
data class CategoryId(
    var id: Int = 0,
    var thirdId: String = "",
)
