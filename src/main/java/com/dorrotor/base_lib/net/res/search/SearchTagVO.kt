package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * 标签
 */
@Keep
data class SearchTagVO(var tagId: Long? = null,
                       var tagName: String? = null,
                       var tagTitle: String? = null,
                       var tagImg: String? = null)
