/*
 * Request pairing a required search type with a nullable baby id.
 */
package com.dorrotor.base_lib.net.req.purchased

import androidx.annotation.Keep

@Keep
data class QueryKnowledgeRecommendReq(
    val searchType: Int,
    val babyId: Long?
)
