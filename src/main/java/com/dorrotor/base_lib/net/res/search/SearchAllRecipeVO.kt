/*
 * Holds one recipe returned by a search, reusing the tag types nested in DalveRixRecipeItemVO.
 * Unlike the other properties, tags and ageTags have no default, so every constructor call must
 * pass them, even as null.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO

/**
 * Keep preserves this class and its property names through shrinking; ageTags is a val, so it
 * cannot be reassigned once built.
 */
@Keep
data class SearchAllRecipeVO(

    // 辅食配方id
    var recipeId: Long? = null,

    // 辅食配方标题
    var recipeTitle: String? = null,

    // 一级副标题
    var recipeSubTitle: String? = null,

    // 辅食配方主图
    var headImages: String? = null,

    // 内容唯一id
    var contentId: String? = null,

    // 浏览量
    var pageview: Int? = null,

    // 收藏量
    var collection: Int? = null,

    // 辅食标签
    var tags: List<DalveRixRecipeItemVO.TagVO>?,

    // 适合月龄
    val ageTags: List<DalveRixRecipeItemVO.AgeTagVO>?,

    /** 接口requestId */
    var requestId:        String? = null,

    // 打点字段
    var opsRequestMisc:   String? = null
)
