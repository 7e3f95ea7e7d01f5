/*
 * Holds one limited-time member goods entry and derives two values from it: whether it is sold out
 * and its sale percentage. It also passes its detail link to the base bean through buildUrl.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import androidx.annotation.Keep

import com.dorrotor.base_lib.synetro.MicroMemberLimitTimeGoodsBean

@Keep
data class Goods(
    var denominator: Int = 0,
    var goodsId: Long = 0,
    var goodsImg: String = "",
    var goodsTitle: String = "",
    var limitedDetailId: Long = 0,
    var limitedHeaderId: Long = 0,
    var numerator: Int = 0,
    var originalPrice: Long = 0,
    var remainingNumber: Long = 0,
    var seq: Int = 0,
    var viewType: Int = 101,
    var tags: List<String> = listOf(),
    //限时会员抢购模块使用
    var timeLimitMemberPrice: Long = 0,
    var upperLeftLabel: String = ""
) : MicroMemberLimitTimeGoodsBean() {
    var goodsDetailUrl = ""

    fun saleOut(): Boolean {
        return remainingNumber == 0L
    }

    /**
     * 售卖进度
     */
    fun saleProgress(): Int {
        // The result is the integer percent of numerator over denominator, truncated, so 3 of 8
        // gives 37. A zero denominator reports 100.
        return if (denominator != 0) {
            (numerator.toFloat() / denominator * 100).toInt()
        } else {
            100
        }
    }

    override fun buildUrl(): String {
        return goodsDetailUrl
    }
}
