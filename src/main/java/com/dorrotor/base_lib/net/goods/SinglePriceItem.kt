/*
 * Wraps one conditionNum value; GoodsFinalPriceBean holds it as singlePriceItem.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class SinglePriceItem(
    val conditionNum: Int
)
