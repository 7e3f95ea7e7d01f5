package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * 会员价
 */
@Keep
data class SearchMemberPriceVO(var memberPrice: Int? = null,
                               var memberDiscount: Int? = null,
                               var memberDiscountPrice: Int? = null)

/**
 * 没有会员价信息（对象为空或会员价为空）
 */
fun isEmpty(memberPrice: SearchMemberPriceVO?): Boolean =
    memberPrice == null || memberPrice.memberPrice == null
