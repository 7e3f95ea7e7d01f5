/*
 * Carries the ids for a final-price query; activityId may be null.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep

@Keep
data class GoodsFinalPriceRequest(
    val goodsId: Long,
    val skuId: Long,
    val activityId: Long?
)
