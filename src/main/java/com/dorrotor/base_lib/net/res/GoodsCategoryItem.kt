/*
 * Top-level category holding its name, picture and a nullable list of subcategories.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class GoodsCategoryItem(
    val classifyId: Long = 0,
    val picUrl: String? = "",
    val classifyName: String? = "",
    val secondlist: List<GoodsCategorySubItem>?
)
