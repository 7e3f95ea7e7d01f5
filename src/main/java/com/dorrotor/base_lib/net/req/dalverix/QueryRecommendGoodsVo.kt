/*
 * Holds one recommended goods entry; every field is nullable, and soldOut defaults to null when
 * the constructor omits it.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.goods.GoodsDetailBean

@Keep
data class QueryRecommendGoodsVo(
    val id: Long?,
    val name: String?,
    val priceMap: GoodsDetailBean.PriceMap?,
    val pictures: List<String>?,
    val sellPrice: Long?,
    val status: Int?,
    val stock: Long?,
    val activityId: Long?,
    val soldOut: Long? = null
)
