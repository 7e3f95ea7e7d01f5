/*
 * Builds a DalveRixSearchBean from one search recipe entry, copying only the recipe id (0 when
 * absent) and the title.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment

import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean

object RecipeMigrateHelper {
    fun migrate2DalveRixSearchBean(recipeVO: SearchAllRecipeVO): DalveRixSearchBean {
        return DalveRixSearchBean().apply {
            this.id = recipeVO.recipeId ?: 0
            this.title = recipeVO.recipeTitle
        }
    }

}
