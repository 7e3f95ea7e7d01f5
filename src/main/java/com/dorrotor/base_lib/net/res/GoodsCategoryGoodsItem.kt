/*
 * Extends the shared goods bean with category-list price, sales and display fields.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.MicroGoodsBean

/**
 * viewType and finalPriceType are vars, so they can be reassigned after construction.
 */
@Keep
data class GoodsCategoryGoodsItem(
    val finalPrice: Long = 0,
    val sales: Int = 0,
    var viewType: Int = 0,
    val isMemberConvertScene: Int = 0,
    var finalPriceType: Int = 0,
    val selfOperated: Boolean = false
) : MicroGoodsBean()
