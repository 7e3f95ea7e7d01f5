/*
 * Describes one recipe entry with its view and collection counts, tags and age tags; most fields
 * are mutable constructor parameters.
 */
package com.dorrotor.base_lib.common.dalverix.bean

import androidx.annotation.Keep

@Keep
data class DalveRixRecipeItemVO(
    var id: Long?,
    var title: String?,
    var subTitle: String?,
    var headImages: String?,
    var pageviewNum: Long?,
    var collectionNum: Long?,
    var contentId: String?,
    var tags: List<TagVO>?,
    val ageTags: List<AgeTagVO>?,
    val isCollection: Boolean?
) {
    /**
     * Declared in the class body, so it and the next two properties are left out of equals,
     * hashCode, toString and copy.
     */
    var opsRequestMisc: String? = null
    var requestId: String? = null
    /** Video of the recipe; the list shows its video mark only when this is non-empty. */
    var video: String? = null
    @Keep
    data class AgeTagVO(
        val tagId: Long?,
        val tagName: String?,
        val categoryId: Long?
    )

    @Keep
    data class TagVO(
        val tagId: Long?,
        val tagName: String?,
        val categoryId: Long?
    )
}
