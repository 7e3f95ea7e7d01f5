/*
 * Holds one list entry: titles, header images, page, counts, tags, age tags, collection state and
 * content id.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class SolidDetailTagListRes(
        var id: Long?,
        var title: String?,
        var subTitle: String?,
        var headImages: String?,
        var page: Long?,
        var collectionNum: Long?,
        var pageviewNum: Long?,
        var tags: MutableList<SolidDetailTagRes>?,
        val ageTags: MutableList<SolidDetailAgeTagRes>?,
        val isCollect: Boolean?,
        val contentId: String?
) {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; starts
     * null.
     */
    var frontCover: String? = null
}
