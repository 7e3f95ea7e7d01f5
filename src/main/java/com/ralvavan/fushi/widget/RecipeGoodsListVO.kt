/*
 * Turns a recipe detail response into the grouped goods lists a dialog displays. buildMallDialogVO
 * walks every ingredient's goods and copies the ingredient type onto each goods item. It sorts
 * type 1 into the food list and type 2 into the tools list, and every goods item is also offered
 * to an all-goods list. Each list has its own id set, so a goodsId appears at most once per list,
 * and items with a missing or non-positive goodsId are dropped.
 */
package com.ralvavan.fushi.widget

import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.net.res.dalverix.IngredientVO
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes

class RecipeGoodsListVO(
    val foodGoodsVos: List<RecipeGoodsVO>?,
    val toolsGoods: List<RecipeGoodsVO>?
) {

    var referPageName //埋点参数
            : String? = null
    var recipeVO: RecipeDetailRes? = null
    var allGoodsVos: List<RecipeGoodsVO>? = null

    /**
     * This is true when either the food list or the tools list has at least one item; allGoodsVos
     * is not checked.
     */
    fun hasGoods(): Boolean {
        return !foodGoodsVos.isNullOrEmpty() || !toolsGoods.isNullOrEmpty()
    }

    companion object {
        // 构造弹窗展示的数据
        fun buildMallDialogVO(originalData: RecipeDetailRes?): RecipeGoodsListVO? {
            if (originalData == null) {
                return null
            }
            val realFoodGoodsVos: MutableList<RecipeGoodsVO> = ArrayList()
            val realPriceIndexHuila: MutableList<RecipeGoodsVO> = ArrayList()
            val precisePriceList: MutableList<RecipeGoodsVO> = ArrayList()
            val realUniqueIdSet: HashSet<Long> = HashSet()
            val priceIndexUniqueIdSet: HashSet<Long> = HashSet()
            val preUniqueIdSet: HashSet<Long> = HashSet()
            if (originalData.ingredients != null) {
                for (ingredient: IngredientVO in originalData.ingredients!!) {
                    if (ingredient.goodsVos != null) {
                        for (goods in ingredient.goodsVos!!) {
                            // This overwrites the goods item's own type with the ingredient's
                            // type, changing the objects held by originalData.
                            goods.type = ingredient.type
                            if (goods.type != null && goods.type == 1) {
                                addToListIfUnique(realFoodGoodsVos, goods, realUniqueIdSet)
                            } else if (goods.type != null && goods.type == 2) {
                                addToListIfUnique(realPriceIndexHuila, goods, priceIndexUniqueIdSet)
                            }
                            addToListIfUnique(precisePriceList, goods, preUniqueIdSet)
                        }
                    }
                }
            }
            val objectVO = RecipeGoodsListVO(
                realFoodGoodsVos,
                realPriceIndexHuila
            )
            objectVO.recipeVO = originalData
            objectVO.allGoodsVos = precisePriceList
            return objectVO
        }

        private fun addToListIfUnique(
            goodsVOs: MutableList<RecipeGoodsVO>,
            goodVO: RecipeGoodsVO,
            uniqueIds: HashSet<Long>
        ) {
            // A null goodsId becomes 0 and fails the > 0 check; for example, ids 5, 5 and null add
            // only the first item.
            val realFoodUniqueIdTemp = goodVO.goodsId ?: 0L
            if (realFoodUniqueIdTemp > 0 && !uniqueIds.contains(realFoodUniqueIdTemp)) {
                uniqueIds.add(realFoodUniqueIdTemp)
                goodsVOs.add(goodVO)
            }
        }
    }
}
