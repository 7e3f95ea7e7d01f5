/*
 * Declares the callbacks of a recipe detail page: six on... methods the page implements. Each has
 * a show or update default that passes the same argument straight through. Calling either name has
 * the same effect unless an implementer overrides a default.
 */
package contract;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO;
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleRes;
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo;
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes;

import java.util.List;

/**
 * The recipe detail page as its presenter sees it. The page implements the on... calls; the
 * presenter's show.../update... names forward to them.
 */
public interface FeedbackPresenter {

    void onDetailLoaded(RecipeDetailRes detail);

    void onCollectChanged(boolean isCollect);

    void onDetailedTitleLoaded(DetailedTitleRes titleRes);

    void onRecipesLoaded(List<DalveRixItemVO> recipes);

    void onRecommendGoodsLoaded(List<QueryRecommendGoodsVo> goodsList);

    /**
     * errorCode is a boxed Integer and may be null; it is passed on unchanged.
     */
    void onError(Integer errorCode, String errorMsg);

    default void showRecipeDetail(RecipeDetailRes detail) {
        onDetailLoaded(detail);
    }

    /**
     * updateCollectState(true) ends in onCollectChanged(true). Overriding this default changes
     * only the calls made through this name.
     */
    default void updateCollectState(boolean isCollect) {
        onCollectChanged(isCollect);
    }

    default void showRecipeTitle(DetailedTitleRes titleRes) {
        onDetailedTitleLoaded(titleRes);
    }

    default void showRecommendRecipes(List<DalveRixItemVO> recipes) {
        onRecipesLoaded(recipes);
    }

    default void showRecommendGoods(List<QueryRecommendGoodsVo> goodsList) {
        onRecommendGoodsLoaded(goodsList);
    }

    default void showError(Integer errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }
}
