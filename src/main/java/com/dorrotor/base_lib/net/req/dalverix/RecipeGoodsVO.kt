/*
 * Holds one goods record with prices and pictures; as a plain class it compares by reference, and
 * canAddCart defaults to 0, so canAddCartBool() returns false by default.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
class RecipeGoodsVO(
    val goodsId: Long?,
    var type: Int?,
    val goodsName: String?,
    val introduction: String?,
    val stock: Long?,
    val sellPrice: Long?,
    val originalPrice: Long?,
    val originalSellPrice: Long?,
    val pictures: MutableList<String>?,
    val status: Int?,
    val appPrice: Long?,
    val memberPrice: Long?,
    val activityId: Long?,

    val canAddCart: Int = 0
) {
    // A value of 1 means the goods can be added to the cart
    fun canAddCartBool() = canAddCart == 1
    /**
     * Reads originalSellPrice directly, null included.
     */
    val originPriceActual: Long?
        get() = originalSellPrice
}
