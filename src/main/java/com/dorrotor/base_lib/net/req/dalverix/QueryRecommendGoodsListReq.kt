/*
 * Request whose only field is a nullable Long id, with no default.
 */
package com.dorrotor.base_lib.net.req.dalverix

import androidx.annotation.Keep

@Keep
data class QueryRecommendGoodsListReq(
    val id: Long?
)
