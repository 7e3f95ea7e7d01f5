/*
 * Maps a searched recipe onto a DalveRixSearchBean, copying only its id and title; a null recipeId
 * becomes 0 and the title is passed through as it is.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment

import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean

/**
 * 搜索辅食模块converter
 */
object SearchRecipeConverter {

    /**
     * 辅食转换
     * */
    fun convert(recipeVO: SearchAllRecipeVO): DalveRixSearchBean {
        val dalveRixSearchBean = DalveRixSearchBean()
        dalveRixSearchBean.id = recipeVO.recipeId ?: 0
        dalveRixSearchBean.title = recipeVO.recipeTitle
        return dalveRixSearchBean
    }
}
