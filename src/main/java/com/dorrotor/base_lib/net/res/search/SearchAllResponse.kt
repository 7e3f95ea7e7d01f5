/*
 * Holds one combined search result: tab type and name, a total count and a nullable list for each
 * content kind.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * Every property defaults to null, so the no-argument constructor builds an empty result.
 */
@Keep
data class SearchAllResponse(
    var type: Int? = null,
    var tabName: String? = null,
    var isGrayscaleUser: Long? = null,
    var totalNumber: Int? = null,
    var baikeNodeList: MutableList<SearchAllBaikeNodeVO>? = null,
    var goodsList: MutableList<SearchAllGoodsVO>? = null,
    var courseList: MutableList<SearchAllCourseVO>? = null,
    var weekBookList: MutableList<SearchAllWeekBookVO>? = null,
    var recipeList: MutableList<SearchAllRecipeVO>? = null,
    var postList: MutableList<SearchAllPostVO>? = null,
    var searchVersion: Int? = null,
)
