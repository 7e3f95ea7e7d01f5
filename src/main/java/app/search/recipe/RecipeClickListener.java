/*
 * Callbacks a recipe result row uses to report that the recipe at a given position was shown or
 * tapped.
 */
package app.search.recipe;

import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO;
import com.dorrotor.niangaomama.search.result.component.recipe.RecipeVH;

/**
 * 单个食谱点击事件
 */
public interface RecipeClickListener {

    /**
     * 食谱单个曝光
     */
    void onRecipeExpose(RecipeVH groupVH, int position, SearchAllRecipeVO searchDataVO);

    void onRecipeClick(RecipeVH groupVH, int position, SearchAllRecipeVO data);
}
