/*
 * Request fields: a nullable category id list, a required listLength, two optional labels, and
 * openRecFlag defaulting to 0.
 */
package com.dorrotor.base_lib.net.goodscategoryalgo

import androidx.annotation.Keep

@Keep
data class CategoryAlgoGoodsReq(
    var categoryIdList: List<CategoryId>?,
    var listLength: Int,
    var leftLabel: String? = null,
    var rightLabel: String? = null,
    var openRecFlag:Int = 0,
) {
}
