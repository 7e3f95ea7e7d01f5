/*
 * Holds a group-buy definition id and its group-buy price.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

@Keep
data class SearchGroupBuyDetailVO(
    var groupDefineId: Long? = null,
    var groupBuyPrice: Int? = null,
)
