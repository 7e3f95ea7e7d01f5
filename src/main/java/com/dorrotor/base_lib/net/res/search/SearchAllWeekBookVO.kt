/*
 * Carries one week-book item from the combined search results, with ids, category text, cover and
 * listen count.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * All fields are nullable, and any value that is not set stays null.
 */
@Keep
data class SearchAllWeekBookVO(
    var courseId: Long? = null,
    var categoryId: Long? = null,
    var categoryTitle: String? = null,
    var categorySubTitle: String? = null,
    var categoryFrontCover: String? = null,
    var listenNum: Int? = null,
    var onSaleTime: String? = null,
    var requestId: String? = null,
    var opsRequestMisc: String? = null,
)
