/*
 * Holds one collection's titles, images, counts, tag lists and saved flag, all of them nullable.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

/**
 * @Description 辅食集合
 */
@Keep
data class TagListRes (
    var id: Long?,
    var title: String?,
    var subTitle: String?,
    var headImages: String?,
    var page: Long?,
    var collection: Long?,
    var pageview: Long?,
    var tags: MutableList<TagRes>?,
    // 年龄段标签
    val ageTags: MutableList<AgeTagRes>?,
    // 是否已收藏
    val isCollection: Boolean?,
    val contentId: String?,


    ) {
    /**
     * Because it is declared outside the constructor, it starts as null and is left out of equals,
     * hashCode and copy.
     */
    var frontCover: String? = null
}
