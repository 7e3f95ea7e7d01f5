/*
 * Carries one feed page result and one recipe recommendation result side by side, so both can be
 * passed around as a single value.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

/**
 * 混合流包装类
 */
@Keep
public final class FoodHomeFlowWrapper {
    /**
     * Both fields start null, and either one stays null if only the other setter is called.
     */
    private PageQueryFeedSourceListRes pageRes;
    private RecipeRecommendListRes recipeRes;

    public PageQueryFeedSourceListRes getPageRes() {
        return pageRes;
    }

    public void setPageRes(PageQueryFeedSourceListRes res) {
        this.pageRes = res;
    }

    public RecipeRecommendListRes getRecipeRes() {
        return recipeRes;
    }

    public void setRecipeRes(RecipeRecommendListRes recipeRes) {
        this.recipeRes = recipeRes;
    }
}
