/*
 * Builds analytics records for the complementary-food pages and submits each through
 * `YieldNodeBean.record()`. The nested objects group the methods by page: the home page, the
 * detail page and the category list. Every method creates a fresh `YieldNodeBean` and fills the
 * page, node and goods fields from its arguments. It then stamps the bean with the current time in
 * milliseconds and records it, so calls share no state and can come in any order.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixPlaceHolderVO
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.net.res.dalverix.CookBookBean
import com.dorrotor.base_lib.net.res.dalverix.FoodKnow
import com.dorrotor.base_lib.net.res.dalverix.FoodMenuDetail
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 辅食大全埋点数据组装器
 */
class YNDalveRixResult {

    /**
     * 辅食大全主页
     */
    object DalveRixIndex {
        /**
         * Used as the page name, the page type and the referring page type for every record made
         * from the home page. Several node names also start with it.
         */
        const val PAGE_TYPE = "辅食大全主页"

        /**
         * Banner
         */
        fun recordBannerNode(bannerLocationTag: String?) {
            // The banner record has no `sIndex` or goods fields; only the location tag tells one
            // banner from another.
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.pageName = PAGE_TYPE
            yieldNodeBean.nodeName = "${PAGE_TYPE}_${bannerLocationTag}"
            // A null tag leaves `cName` as an empty string. `nodeName` above is built by a string
            // template that does not apply this fallback.
            yieldNodeBean.cName = bannerLocationTag ?: ""
            yieldNodeBean.pageReferType = PAGE_TYPE
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 食谱分类
         */
        fun recordRecipeIndexCookBook(position: Int?, cookBook: CookBookBean?) {
            val yieldNodeBean = YieldNodeBean()
            // Converts the zero-based list position to a one-based index, so position 0 is stored
            // as 1. A null position leaves `sIndex` null rather than failing.
            yieldNodeBean.sIndex = position?.plus(1)
            yieldNodeBean.pageName = PAGE_TYPE
            yieldNodeBean.nodeName = "食谱分类"
            yieldNodeBean.cName = "食谱分类"
            yieldNodeBean.pageReferType = PAGE_TYPE
            // The cookbook category's id and tag name go into the goods fields, which identify the
            // clicked item in this record.
            yieldNodeBean.goodsId = cookBook?.id
            yieldNodeBean.goodsName = cookBook?.tagName
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 小知识
         */
        fun recordRecipeIndexFoodKnow(position: Int?, foodKnow: FoodKnow?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.sIndex = position?.plus(1)
            yieldNodeBean.pageName = PAGE_TYPE
            yieldNodeBean.nodeName = "辅食小知识"
            yieldNodeBean.cName = "辅食小知识"
            yieldNodeBean.pageReferType = PAGE_TYPE
            // For a tip card, the goods fields carry the article's id and title.
            yieldNodeBean.goodsId = foodKnow?.id
            yieldNodeBean.goodsName = foodKnow?.title
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 辅食餐单
         */
        fun recordRecipeIndexMenu(position: Int?, flowItem: FoodMenuDetail.TagBean?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.sIndex = position?.plus(1)
            yieldNodeBean.pageName = PAGE_TYPE
            yieldNodeBean.cName = "辅食餐单"
            yieldNodeBean.nodeName = "${PAGE_TYPE}_餐单"
            yieldNodeBean.pageReferType = PAGE_TYPE
            // The menu tag's id and title fill the goods fields. A null `flowItem` leaves both
            // null but still records the event.
            yieldNodeBean.goodsId = flowItem?.id
            yieldNodeBean.goodsName = flowItem?.title
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 辅食Feed页--占位
         */
        fun recordRecipeIndexFeedPlaceHolder(position: Int?, recipeVO: DalveRixPlaceHolderVO?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.sIndex = position?.plus(1)
            yieldNodeBean.pageName = PAGE_TYPE
            // The node and component names match the real feed-item record below, so placeholder
            // and recipe cards are counted under the same feed node.
            yieldNodeBean.nodeName = "辅食大全主页_feed流"
            yieldNodeBean.cName = "feed流"
            yieldNodeBean.pageReferType = PAGE_TYPE
            yieldNodeBean.goodsId = recipeVO?.id
            // Placeholders supply `name` as the goods name, while recipe items below supply
            // `title`.
            yieldNodeBean.goodsName = recipeVO?.name
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 辅食Feed页
         */
        fun recordRecipeIndexFeedFlow(position: Int?, recipeVO: DalveRixRecipeItemVO?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.sIndex = position?.plus(1)
            yieldNodeBean.pageName = PAGE_TYPE
            yieldNodeBean.nodeName = "辅食大全主页_feed流"
            yieldNodeBean.cName = "feed流"
            yieldNodeBean.pageReferType = PAGE_TYPE
            yieldNodeBean.goodsId = recipeVO?.id
            // Same feed node as the placeholder method; here the goods name comes from the
            // recipe's `title`.
            yieldNodeBean.goodsName = recipeVO?.title
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 购物车
         */
        fun recordShopCart() {
            // The cart-entry record has no index or goods fields because it is a single fixed
            // button.
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.pageName = PAGE_TYPE
            yieldNodeBean.nodeName = "辅食大全主页_购物车"
            yieldNodeBean.cName = "购物车"
            yieldNodeBean.pageReferType = PAGE_TYPE
            yieldNodeBean.pageType = PAGE_TYPE
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }
    }

    /**
     * 辅食大全详情页
     */
    object DalveRixDetail {
        /**
         * 购物车片段内商品
         */
        fun recordRecipeDetailShopDialogIngredient(recipeVO: RecipeDetailRes?, goodVO: RecipeGoodsVO?) {
            // Without a goods item there is nothing to identify, so no record is made at all.
            if (goodVO == null) {
                return
            }
            // Only a type of exactly 1 counts as a main ingredient. A null type or any other value
            // falls into the tool branch of the node name.
            val isFood = (goodVO.type != null && goodVO.type == 1)
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = if (isFood) "食材清单_商品列表_主料" else "食材清单_商品列表_工具"
            // Detail-page records use the recipe title as the page name, so the page name differs
            // from recipe to recipe.
            yieldNodeBean.pageName = recipeVO?.title
            yieldNodeBean.goodsId = goodVO.goodsId
            yieldNodeBean.goodsName = goodVO.goodsName
            yieldNodeBean.pageType = "辅食大全详情页"
            // Becomes null when either the recipe or its id is null; otherwise the page id is the
            // id in string form.
            yieldNodeBean.pageId = recipeVO?.id?.toString()
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 购物车片段主页
         */
        fun recordRecipeDetailShopDialog(viewData: RecipeDetailRes?) {
            // Records the opening of the shopping dialog and sets no node name or goods fields.
            // Only the page fields and the time tell it apart.
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.pageName = viewData?.title
            yieldNodeBean.pageType = "辅食大全详情页"
            yieldNodeBean.pageId = viewData?.id?.toString()
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 辅食推荐-列表
         */
        fun recordRecipeDetailRecommendList(position: Int?, recipeVO: DalveRixRecipeItemVO?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.sIndex = position?.plus(1)
            // Page name and id come from the recommended recipe item, not from the detail page
            // being viewed.
            yieldNodeBean.pageName = recipeVO?.title
            yieldNodeBean.pageId = recipeVO?.id?.toString()
            yieldNodeBean.nodeName = "辅食大全详情页_辅食推荐"
            yieldNodeBean.pageType = "辅食大全详情页"
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 好物推荐全部
         */
        fun recordRecipeDetailRecommendGoodAll(recipeVO: RecipeDetailRes?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "辅食大全详情页_好物推荐全部"
            // Marks the tap on the view-all entry of the good-things section, tied to the current
            // recipe through the page name and id.
            yieldNodeBean.pageName = recipeVO?.title
            yieldNodeBean.pageType = "辅食大全详情页"
            yieldNodeBean.pageId = recipeVO?.id?.toString()
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 底部好物推荐
         */
        fun recordRecipeDetailRecommendGood(viewData: RecipeDetailRes?, goodVo: QueryRecommendGoodsVo?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "底部好物推荐"
            yieldNodeBean.pageName = viewData?.title
            // The recommended product's id and name fill the goods fields. The page fields come
            // from `viewData`, the recipe being viewed.
            yieldNodeBean.goodsId = goodVo?.id
            yieldNodeBean.goodsName = goodVo?.name
            yieldNodeBean.pageType = "辅食大全详情页"
            // Converts the id to `Long` before making it a string; a null recipe or id leaves
            // `pageId` null.
            yieldNodeBean.pageId =  viewData?.id?.toLong()?.toString()
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 食材清单_主料/工具
         */
        fun recordRecipeDetailMainIngredient(isFood: Boolean, recipeDetailRes: RecipeDetailRes?) {
            val yieldNodeBean = YieldNodeBean()
            // The caller chooses between the main-ingredient and tool node names. Unlike the
            // dialog method, no goods type is checked here.
            yieldNodeBean.nodeName = if (isFood) "食材清单_主料" else "食材清单_工具"
            yieldNodeBean.pageName = recipeDetailRes?.title
            yieldNodeBean.pageType = "辅食大全详情页"
            yieldNodeBean.pageId = recipeDetailRes?.id?.toLong()?.toString()
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * 食材选购
         */
        fun recordRecipeDetailFoodChoose(recipeVO: RecipeDetailRes?, goodVO: RecipeGoodsVO?) {
            // Returns early on a null goods item, the same as the dialog ingredient method, so no
            // record is made without a product.
            if (goodVO == null) return
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "食材选购"
            yieldNodeBean.pageName = recipeVO?.title
            yieldNodeBean.goodsId = goodVO.goodsId
            yieldNodeBean.goodsName = goodVO.goodsName
            yieldNodeBean.pageType = "辅食大全详情页"
            yieldNodeBean.pageId = recipeVO?.id?.toLong()?.toString()
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }
    }

    /**
     * 辅食大全列表页
     */
    object DalveRixCategoryList {
        /**
         * 食谱列表记录
         */
        fun recordRecipeList(position: Int?, recipeVO: DalveRixRecipeItemVO?, recipeCategoryName: String?) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.sIndex = position?.plus(1)
            // The category name is placed in the node name by a string template. Records from
            // different categories therefore fall under separate nodes.
            yieldNodeBean.nodeName = "辅食大全列表页_$recipeCategoryName"
            yieldNodeBean.pageName = recipeVO?.title
            yieldNodeBean.pageId = recipeVO?.id?.toString()
            // This record sets no `pageType` or `pageReferType`; only the node name, the recipe's
            // page fields, the index and the time are filled.
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }
    }
}
