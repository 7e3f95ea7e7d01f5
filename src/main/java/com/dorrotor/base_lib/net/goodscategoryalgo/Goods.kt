/*
 * Extends MicroGoodsBean with a sales count and an optional list of label strings.
 */
package com.dorrotor.base_lib.net.goodscategoryalgo

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.MicroGoodsBean

@Keep
class Goods(
    var sales: Long = 0,
    var goodsLabel: List<String>? = null
) : MicroGoodsBean() {
}
