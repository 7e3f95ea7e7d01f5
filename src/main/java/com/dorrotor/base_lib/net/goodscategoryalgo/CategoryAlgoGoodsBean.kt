/*
 * Pairs a goods list, empty by default, with an optional algorithm id.
 */
package com.dorrotor.base_lib.net.goodscategoryalgo

import androidx.annotation.Keep

@Keep
data class CategoryAlgoGoodsBean(
    var goodsList: List<Goods> = emptyList(),
    var algorithmId: String? = null,
) {
}
