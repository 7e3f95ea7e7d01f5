/*
 * Declares the two sides of the recipe detail screen: a Presenter that loads by recipe id and
 * collects or uncollects it, and a View that receives each result. Every callback parameter is
 * nullable.
 */
package com.ralvavan.fushi.detail

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleRes
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes

interface FuShiDetailContract {
    interface View {
        fun initSuccess(detailRes: RecipeDetailRes?)

        /**
         * Code and msg may both be null, so the view must handle a failure with neither.
         */
        fun initFail(code: Int?, msg: String?)

        fun initSuccessDetailedTitle(res: DetailedTitleRes?)

        fun initRecommendRecipeList(recipeList: MutableList<DalveRixItemVO>?)

        fun initRecommendGoodsList(goodsListVO: MutableList<QueryRecommendGoodsVo>?)

        fun successCollectOrDissRecipe(collect: Boolean)
    }

    interface Presenter {
        fun init(recipeId: Long?)

        /**
         * Takes the same nullable recipe id as init.
         */
        fun collectOrDisRecipeItem(recipeId: Long?, collect: Boolean)

        fun onViewDestroy()
    }
}
