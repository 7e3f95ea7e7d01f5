/*
 * One member-exclusive goods item: the amounts are in hundredths, since the adapter divides them
 * by 100 for the whole part, plus labels, title and discount.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import androidx.annotation.Keep

import com.dorrotor.base_lib.synetro.MicroGoodsBean

@Keep
data class GoodsBean(
    val dailyPrice: Long = 0,
    val leftMarkLabel: String = "",
    /** 预估价格 **/
    val predictPrice :Long =0,
    /** 商品tag标签 **/
    val goodsLabels:String = "",
    /** 商品标题 **/
    val title : String ="",
    /** 优惠金额 **/
    val totalPreferentialAmount: Long = 0

) : MicroGoodsBean()
