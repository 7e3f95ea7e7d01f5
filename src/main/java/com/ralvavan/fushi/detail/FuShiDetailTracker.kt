/*
 * Reports user actions on the recipe detail screen to analytics. Each click method builds a
 * NativeConvertExBean describing the page, item, unit, 1-based position and target URL. It binds
 * that bean to the clicked view through the shared ExposureTracker instance and prints any
 * exception instead of throwing it. trackAddToCart instead fills an Add2ShoppingCar record from
 * the goods and SKU, converts it to JSON and forwards it through Tracker.ShoppingCartForwarder.
 */
package com.ralvavan.fushi.detail

import android.view.View
import app.config.ApiUrls
import app.exposure2.Tracker
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.goods.GoodsSkuBean
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.dorrotor.base_lib.tracker.bean.mall.Add2ShoppingCar
import com.dorrotor.base_lib.utils.JsonUtils
import exposure.ExposureTracker
import price2.RecipeGoodsBundle

class FuShiDetailTracker {
    companion object {
        /**
         * 商品点击
         */
        fun trackFoodSelectionClick(
            contentView: View,
            vo: RecipeGoodsVO?,
            position: Int,
            recipeBundle: RecipeGoodsBundle?
        ) {
            // A missing recipe id is sent as an empty string, while a missing goodsId leaves the
            // item id null.
            try {
                val builder = ExposureTracker.getInstance()
                builder.bindNativeExposure(
                    contentView, 0, NativeConvertExBean(
                        recipeBundle?.recipeDetail?.id?.toString() ?: "",
                        "辅食大全详情页_${recipeBundle?.recipeDetail?.title}",
                        vo?.goodsName ?: "",
                        vo?.goodsId?.toString(),
                        "食材选购",
                        position + 1,
                        ""
                    ).apply {
                        // Missing ids fall back to goodsId 0 and activityId -1 before the URL is
                        // built, and the source_from query is appended afterwards. For example,
                        // goodsId 5 with no activity gives goodsUrl(5, -1) plus the suffix.
                        buildUrl = ApiUrls.goodsUrl(vo?.goodsId ?: 0L, vo?.activityId ?: -1L) + "?source_from=食材选购"
                        isGoods = true
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 商品点击
         */
        fun trackShoppingListClick(
            contentView: View,
            type: Int?,
            vo: RecipeGoodsVO?,
            position: Int,
            recipeBundle: RecipeGoodsBundle?
        ) {
            // Same binding as trackFoodSelectionClick, except that the unit label depends on type
            // and the source_from suffix differs. Type 1 selects the first label, and any other
            // value, including null, selects the second.
            try {
                val builder = ExposureTracker.getInstance()
                builder.bindNativeExposure(
                    contentView, 0, NativeConvertExBean(
                        recipeBundle?.recipeDetail?.id?.toString() ?: "",
                        "辅食大全详情页_${recipeBundle?.recipeDetail?.title}",
                        vo?.goodsName ?: "",
                        vo?.goodsId?.toString(),
                        if (type == 1) "食材清单_商品列表_主料" else "食材清单_商品列表_工具",
                        position + 1,
                        ""
                    ).apply {
                        buildUrl = ApiUrls.goodsUrl(vo?.goodsId ?: 0L, vo?.activityId ?: -1L) + "?source_from=辅食清单"
                        isGoods = true
                    }
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 标签点击
         */
        fun trackTagClick(res: RecipeDetailRes?, contentView: View, tagVO: DalveRixRecipeItemVO.TagVO, position: Int) {
            // Uses the six-argument NativeConvertExBean form, and no goods flag is set. A null
            // tagId is rendered into the id template as the text null, while the category URL
            // falls back to -1.
            try {
                val builder = ExposureTracker.getInstance()
                builder.bindNativeExposure(
                    contentView, 0, NativeConvertExBean(
                        "辅食大全详情页_${res?.title}",
                        "${res?.title}_标签_${tagVO.tagName}",
                        "${tagVO.tagId}",
                        "底部辅食食谱",
                        position + 1,
                        ApiUrls.fushiCategoryDetailUrl(tagVO.tagId ?: -1L)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 配方点击
         */
        fun trackRecipeClick(res: RecipeDetailRes?, contentView: View, recipeVO: DalveRixRecipeItemVO, position: Int) {
            // The detail URL falls back to -1 when the clicked recipe has no id.
            try {
                val builder = ExposureTracker.getInstance()
                builder.bindNativeExposure(
                    contentView, 0, NativeConvertExBean(
                        res?.id?.toString() ?: "",
                        "辅食大全详情页_${res?.title}",
                        recipeVO.title,
                        recipeVO.id.toString(),
                        "底部辅食食谱",
                        position + 1,
                        ApiUrls.fushiDetailUrl(recipeVO.id ?: -1L)
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 底部好物推荐点击
         */
        fun trackGoodsRecommendClick(res: RecipeDetailRes?, position: Int, contentView: View, goodVO: QueryRecommendGoodsVo) {
            // The target URL is concatenated from ApiUrls.baseUrl directly rather than built by a
            // URL helper, and isGoods marks this as a goods click.
            try {
                val builder = ExposureTracker.getInstance()
                builder.bindNativeExposure(
                    contentView, 0, NativeConvertExBean(
                        res?.id?.toString() ?: "",
                        "辅食大全详情页_${res?.title}",
                        goodVO.name ?: "",
                        goodVO.id?.toString() ?: "",
                        "底部好物推荐",
                        position + 1,
                        ApiUrls.baseUrl + "goods/" + goodVO.id + "?source_from=好物推荐"
                    ).apply {
                        isGoods = true
                    }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 加入购物车
         */
        fun trackAddToCart(
            sourceUnit: String?,
            referPageName: String?,
            synetroId: Long,
            goods: GoodsDetailBean,
            sku: GoodsSkuBean,
            skuNum: Int
        ) {
            // Unlike the click methods, this has no try/catch, so an exception from building or
            // serializing the record reaches the caller.
            val add2ShoppingCar = Add2ShoppingCar()
            // Trailing empty parts are dropped, e.g. "A-B-C-" gives [A, B, C]. The lines below
            // read the first three parts, and any missing level is sent as an empty string.
            val list = goods.categoryName.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
            val tempCategoryId = goods.categoryId.toString()
            // Category id digits are sliced in pairs, so 123456 gives category_id_1 "12",
            // category_id_2 "34" and category_id_3 "123456". The checks are strictly greater, so
            // an id of exactly two digits leaves category_id_1 unset, and one of exactly four
            // leaves category_id_2 unset.
            if (tempCategoryId.length > 2) add2ShoppingCar.category_id_1 =
                tempCategoryId.subSequence(0, 2).toString()
            if (tempCategoryId.length > 4) add2ShoppingCar.category_id_2 =
                tempCategoryId.subSequence(2, 4).toString()
            add2ShoppingCar.source_page_name = "辅食大全详情页"
            add2ShoppingCar.refer_page_name = referPageName
            add2ShoppingCar.source_page = null
            add2ShoppingCar.source_unit = sourceUnit
            add2ShoppingCar.commodity_id = goods.id.toString()
            add2ShoppingCar.commodity_name = goods.name
            add2ShoppingCar.sku_id = sku.id.toLong()
            add2ShoppingCar.sku_name = sku.optionCode
            add2ShoppingCar.category_1 = list.getOrElse(0) { "" }
            add2ShoppingCar.category_2 = list.getOrElse(1) { "" }
            add2ShoppingCar.category_3 = list.getOrElse(2) { "" }
            add2ShoppingCar.category_id_3 = tempCategoryId
            // Both prices are divided by 100 as floats, so a stored 1999 is reported as 19.99.
            add2ShoppingCar.sell_price = goods.sellPrice / 100f
            add2ShoppingCar.haitaomall = goods.isHaitaoMall
            add2ShoppingCar.commodity_price = sku.price / 100f
            add2ShoppingCar.sku_num = skuNum
            add2ShoppingCar.synetro_id = synetroId
            // The record is serialized to a JSON object before being forwarded.
            Tracker.ShoppingCartForwarder.forwardAddToShoppingCart(JsonUtils.toJSONObject(add2ShoppingCar))
        }
    }
}
