/*
 * Shows one ingredient section of a recipe detail: the main ingredients when the type is 1, or the
 * required tools for any other type. bind picks the matching list from the recipe response,
 * toggles the header, fills the title and the IngredientListView, and sets the top padding. The
 * list view's event listener is set once at construction and reads the ingredientType and
 * recipeDetailRes fields that bind stores, so bind must run before that listener fires. Taps open
 * a goods page and send stay-duration and click reports, while the listener registers an exposure
 * bean for each ingredient view.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean
import com.dorrotor.base_lib.net.res.dalverix.IngredientVO
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.fushi.detail.widiget.IngredientListView
import com.ralvavan.fushi.detail.widiget.ManifestTitleView
import com.ralvavan.niangaomama.R

import app.config.ApiUrls
import app.trace.DalveRixDetailReporter
import exposure.ExposureTracker

import kotlin.properties.Delegates

class FoodManifestVH(inflater: LayoutInflater, viewParent: ViewGroup) : RecyclerView.ViewHolder(
        inflater.inflate(R.layout.fushi_adapter_fushi_detail_food_manifest, viewParent, false)
) {

    /**
     * Kept so the exposure listener can tell main ingredients from tools; reading it before the
     * first bind throws, and that listener's catch absorbs the exception.
     */
    var ingredientType by Delegates.notNull<Int>()
    lateinit var recipeDetailRes: RecipeDetailRes

    fun bind(ingredientType: Int,  recipeDetailRes: RecipeDetailRes) {
        this.recipeDetailRes = recipeDetailRes
        this.ingredientType = ingredientType

        // Only type 1 counts as main ingredients; for example, type 2 selects toolIngredients,
        // hides the header and titles the section as tools.
        val isFoodIngredientType: Boolean = ingredientType == 1
        val ingredients = if (isFoodIngredientType) recipeDetailRes.foodIngredients else recipeDetailRes.toolIngredients

        //填充标题
        if (isFoodIngredientType) {
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }
        ingredientTitleView.getTvTypeName().text = if (isFoodIngredientType) "主料" else "所需工具"


        //填充食材列表
        ingredientListView.bind(ingredients, isFoodIngredientType) { i, view ->
            try {
                // Only the first goods entry of the tapped ingredient is routed to; a null list or
                // ingredient skips the whole run block, and any exception here is printed and
                // dropped.
                val goodsVoList = ingredients?.get(i)?.goodsVos
                val goodsVo = goodsVoList?.get(0)
                goodsVo?.run {
                    // 缺失的商品id、活动id按-1传递，缺失的食谱id按0传递
                    val recipeId = recipeDetailRes.id ?: 0L
                    RouteHelper.buildRecipePage(goodsId ?: -1L, activityId ?: -1L, "辅食大全详情页", "辅食清单", recipeId).navigation(itemView.context)
                    ExposureTracker.getInstance().reportStayDuration(view);
                    DalveRixDetailReporter.INSTANCE.reportIngredientList(isFoodIngredientType, recipeDetailRes)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // Tools sections get a 24dp top gap, converted to pixels; main-ingredient sections get
        // none.
        itemView.setPadding(0, if (isFoodIngredientType) 0 else ScreenUtils.intDpToPx(24), 0, 0)
    }

    //标题
    val titleView: TextView = itemView.findViewById(R.id.tv_manifest_title)

    //食材
    val ingredientListView: IngredientListView = itemView.findViewById<IngredientListView>(R.id.ingredientListView).apply {
        eventListener = (object : IngredientListView.IngredientEventListener{
            override fun onIngredientClick(index: Int, view: View, ingredientVO: IngredientVO?) {
                val goodsVos = ingredientVO?.goodsVos
                try {
                    var goodsId = ""
                    var goodsUrl = ""
                    if (!goodsVos.isNullOrEmpty()) {
                        goodsId = goodsVos?.get(0)?.goodsId.toString()
                        // The goods id and URL are filled only when the ingredient has goods;
                        // otherwise both stay empty strings in the bean.
                        goodsUrl = ApiUrls.getBaseUrl() +"goods/"+ goodsVos?.get(0)?.goodsId.toString() + "?source_from=辅食清单";
                    }
                    val bean = NativeConvertExBean().apply {
                        pageId = recipeDetailRes.id?.toString() ?:""
                        pageName = "辅食大全详情页_" + recipeDetailRes.title
                        goodsName = ingredientVO?.name ?: ""
                        this.goodsId = goodsId
                        component_name = if (this@FoodManifestVH.ingredientType == 1) "食材清单_主料" else "食材清单_工具"
                        // Position is 1-based, so index 0 is reported as 1.
                        position = index+1
                        buildUrl = goodsUrl
                        isGoods = true
                    }
                    ExposureTracker.getInstance().bindNativeExposure(view, 0, bean)
                } catch (exception : java.lang.Exception){
                    exception.printStackTrace()
                }

            }
        })
    }

    val ingredientTitleView: ManifestTitleView = itemView.findViewById(R.id.view_ingredientTitle)


}
