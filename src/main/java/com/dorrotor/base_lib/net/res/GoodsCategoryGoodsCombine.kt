/*
 * Carries one subcategory's detail together with a page of goods listed under it.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.base.BaseListResponse

@Keep
data class GoodsCategoryGoodsCombine(
    val classifyDetail: GoodsCategorySubItem,
    val classifyGoods: BaseListResponse<GoodsCategoryGoodsItem>
)
