package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * 会员价
 */
@Keep
data class SearchMemberPriceVO(var memberPrice: Int? = null,
                               var memberDiscount: Int? = null,
                               var memberDiscountPrice: Int? = null)
