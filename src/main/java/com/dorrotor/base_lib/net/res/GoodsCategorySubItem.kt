/*
 * Subcategory with its name, picture, banner links, sort position and parent id.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

/**
 * emptyItem is the only mutable field and starts false.
 */
@Keep
data class GoodsCategorySubItem(
    val classifyId: Long = 0,
    val picUrl: String? = "",
    val classifyName: String? = "",
    val bannerPic: String? = "",
    val bannerUrl: String? = "",
    val appBannerUrl: String? = "",
    val classifySeq: Int = 0,
    val parentId: Long = 0,
    var emptyItem: Boolean = false
)
