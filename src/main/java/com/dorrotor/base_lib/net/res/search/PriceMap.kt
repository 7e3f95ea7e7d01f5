/*
 * Holds nullable Long prices from a search response: original sell price, old- and new-user app
 * prices, civicPrice and member price.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

@Keep
data class PriceMap(
    /**
     * 原价销售价
     */
    val originSellPrice: Long?,
    /**
     * 老用户app价
     */
    val oldUserAppPrice: Long?,
    /**
     * 新用户app价
     */
    val newUserAppPrice: Long?,
    val civicPrice: Long?,
    /**
     * 会员售价
     */
    val memberPrice: Long?
)
