/*
 * Records analytics nodes for the recipe detail page. Each method creates a fresh YieldNodeBean,
 * takes the page name and id from the recipe detail or item, adds goods or position data where it
 * has some, stamps the current time and calls record(). Every method accepts a null detail or
 * recipe and then leaves the page name and id unset. The methods share no state beyond the
 * INSTANCE holder, so they can be called in any order.
 */
package app.trace;

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO;
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo;
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO;
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes;
import com.dorrotor.base_lib.lansanor.YieldNodeBean;

public final class DalveRixDetailReporter {
    public static final DalveRixDetailReporter INSTANCE = new DalveRixDetailReporter();

    public final void reportIngredientPurchase(RecipeDetailRes detail, RecipeGoodsVO goods) {
        // A null goods means nothing is recorded at all, unlike the detail argument, which may be
        // null.
        if (goods == null) {
            return;
        }
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("食材选购");
        bean.setPageName(detail == null ? null : detail.getTitle());
        // The page id is the detail id converted to text, and it stays unset when either the
        // detail or its id is null.
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        bean.setGoodsId(goods.getGoodsId());
        bean.setGoodsName(goods.getGoodsName());
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportIngredientList(boolean isTypeOne, RecipeDetailRes detail) {
        YieldNodeBean bean = new YieldNodeBean();
        // The flag only picks between two node names for the ingredient list; the caller decides
        // which list is meant.
        bean.setNodeName(isTypeOne ? "食材清单_主料" : "食材清单_工具");
        bean.setPageName(detail == null ? null : detail.getTitle());
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportBottomRecommend(RecipeDetailRes detail, QueryRecommendGoodsVo goods) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("底部好物推荐");
        bean.setPageName(detail == null ? null : detail.getTitle());
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        // Unlike the two ingredient-goods methods, a null goods still produces a record, with the
        // goods id and name left null.
        bean.setGoodsId(goods == null ? null : goods.getId());
        bean.setGoodsName(goods == null ? null : goods.getName());
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportShopCartClick(RecipeDetailRes detail) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("辅食大全详情页_购物车");
        bean.setPageName(detail == null ? null : detail.getTitle());
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportRecommendAll(RecipeDetailRes detail) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName("辅食大全详情页_好物推荐全部");
        bean.setPageName(detail == null ? null : detail.getTitle());
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportDalveRixRecommend(Integer idx, DalveRixRecipeItemVO recipe) {
        YieldNodeBean bean = new YieldNodeBean();
        // The position is stored one-based: idx 0 becomes 1 and idx 4 becomes 5. A null idx leaves
        // it null, and idx is unboxed only after that null check.
        bean.setSIndex(idx == null ? null : Integer.valueOf(idx + 1));
        bean.setPageName(recipe == null ? null : recipe.getTitle());
        if (recipe != null && recipe.getId() != null) {
            bean.setPageId(String.valueOf(recipe.getId()));
        }
        bean.setNodeName("辅食大全详情页_辅食推荐");
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    /**
     * This is the only method here that sets no node name, so its record carries just the page
     * name, id, type and time.
     */
    public final void reportRecipeDetailPage(RecipeDetailRes detail) {
        YieldNodeBean bean = new YieldNodeBean();
        bean.setPageName(detail == null ? null : detail.getTitle());
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }

    public final void reportIngredientGoodsList(RecipeDetailRes detail, RecipeGoodsVO goods) {
        if (goods == null) {
            return;
        }
        Integer type = goods.getType();
        // The type is tested for null before it is compared, so a null type cannot fail on
        // unboxing. A type of 1 picks the first label; null or any other value, such as 2, picks
        // the second.
        boolean isTypeOne = type != null && type == 1;
        YieldNodeBean bean = new YieldNodeBean();
        bean.setNodeName(isTypeOne ? "食材清单_商品列表_主料" : "食材清单_商品列表_工具");
        bean.setPageName(detail == null ? null : detail.getTitle());
        if (detail != null && detail.getId() != null) {
            bean.setPageId(String.valueOf(detail.getId()));
        }
        bean.setGoodsId(goods.getGoodsId());
        bean.setGoodsName(goods.getGoodsName());
        bean.setPageType("辅食大全详情页");
        bean.setT(Long.valueOf(System.currentTimeMillis()));
        bean.record();
    }
}
