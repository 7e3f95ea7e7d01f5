/*
 * Carries paging, sort order and purchase filter for a product list; a default instance asks for
 * page 1 of 20 items.
 */
package com.dorrotor.base_lib.net.alnefen.pinda

import androidx.annotation.Keep

@Keep
data class AlneFenLevel3ShowProductReq(

    var pageNumber: Int = 1,
    var pageSize: Int = 20,
    var isbaby: String? = "1",
    var bizType: Int = 13,
    var bizSymbol: String? = null,
    var courseId: Long = 0,
    var subItemId: String? = null,//	子课ID
    var orderType: Int = 1,//	排序值:1综合推荐2新品优先3价格从低到高4价格从高到低
    var hasBuy: Int = 0//	是否购买 0否1是
)
