/*
 * Request for one page of category goods, defaulting to page 1, 20 items, descending order.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class GoodsCategoryGoodsListReq(
    var firstId: Long = 0L,
    var secondId: Long = 0L,
    var orderType: Int? = 0,
    var orderDesc: Boolean = true,
    var pageNumber: Int = 1,
    var pageSize: Int = 20
)
