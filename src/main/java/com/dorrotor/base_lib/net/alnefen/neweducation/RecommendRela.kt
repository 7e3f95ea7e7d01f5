/*
 * Mutable record for one recommended item, holding content id, cover URL, titles, tag, category
 * and source type, each defaulting to empty or zero.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class RecommendRela(
    var contentId: String = "",
    var frontCoverUrl: String = "",
    var relaId: Long = 0,
    var subTitle: String = "",
    var tagName: String = "",
    var title: String = "",
    var categoryId: Long = 0,
    var categoryName: String = "",
    var sourceType: Int = 0
)
