/*
 * Groups the goods attached to a recipe's ingredients into primary, secondary and combined lists,
 * held together with the recipe detail. fromRecipeDetail walks every ingredient and stamps each
 * goods item with the ingredient's type. It then uses addUnique with a separate id set per list,
 * so each list holds a given goods id at most once.
 */
package price2

import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes

class RecipeGoodsBundle(
    val primaryGoods: List<RecipeGoodsVO>?,
    val secondaryGoods: List<RecipeGoodsVO>?,
) {
    var recipeDetail: RecipeDetailRes? = null
    var subtitle: String? = null
    var allGoods: List<RecipeGoodsVO>? = null
    /** The page the recipe detail was opened from. */
    var fromPage: String? = null

    fun hasGoods(): Boolean {
        // allGoods is ignored here, so goods whose type is neither 1 nor 2 are not counted; a
        // recipe with only such goods returns false.
        return !primaryGoods.isNullOrEmpty() || !secondaryGoods.isNullOrEmpty()
    }

    companion object RecipeBundleFactory {

        fun addUnique(
            result: MutableList<RecipeGoodsVO>,
            goods: RecipeGoodsVO,
            ids: HashSet<Long>
        ) {
            // A null id becomes 0, and ids of 0 or below are never added to any list.
            val id = goods.goodsId ?: 0L
            // The first item seen with an id is kept; later items with the same id are dropped.
            if (id > 0 && !ids.contains(id)) {
                ids.add(id)
                result.add(goods)
            }
        }

        fun fromRecipeDetail(detail: RecipeDetailRes?): RecipeGoodsBundle? {
            if (detail == null) return null
            val primaryGoods: MutableList<RecipeGoodsVO> = mutableListOf()
            val secondaryGoods: MutableList<RecipeGoodsVO> = mutableListOf()
            val allGoods: MutableList<RecipeGoodsVO> = mutableListOf()
            val primaryIds = HashSet<Long>()
            val secondaryIds = HashSet<Long>()
            val allIds = HashSet<Long>()
            detail.ingredients?.forEach { ingredient ->
                ingredient.goodsVos?.let { goodsList ->
                    goodsList.forEach { goods ->
                        goods.type = ingredient.type
                        if (goods.type == 1) {
                            addUnique(primaryGoods, goods, primaryIds)
                        } else if (goods.type == 2) {
                            addUnique(secondaryGoods, goods, secondaryIds)
                        }
                        // Every goods with a positive id reaches allGoods, so an item of type 3
                        // with id 7 appears only there.
                        addUnique(allGoods, goods, allIds)
                    }
                }


            }
            // subtitle and fromPage stay null here; callers set them afterwards if needed.
            val goodsBundle = RecipeGoodsBundle(primaryGoods, secondaryGoods)
            goodsBundle.recipeDetail = detail
            goodsBundle.allGoods = allGoods
            return goodsBundle
        }
    }
}
