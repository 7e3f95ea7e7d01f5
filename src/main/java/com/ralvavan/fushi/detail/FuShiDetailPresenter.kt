/*
 * Loads a recipe's detail, related content and collect state through DalveRixModel and pushes the
 * results to a FeedbackPresenter view, along with small helpers for tags, title text, content
 * ratio and fades. Each network call runs on the IO dispatcher inside the shared
 * LifecycleCoroutine, and the view is always called on the main dispatcher. init fetches the
 * detail first and splits its ingredients. It then shows the detail and fetches the title,
 * recommended goods and recommended recipes one after another. Once release clears the coroutine,
 * later init or collect calls launch nothing.
 */
package com.ralvavan.fushi.detail

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import com.dorrotor.base_lib.base.coroutine.LifecycleCoroutine
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.model.DalveRixModel
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleReq
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsListReq
import com.dorrotor.base_lib.net.req.dalverix.RecipeDetailReq
import com.dorrotor.base_lib.net.req.dalverix.RecipeItemReq
import com.dorrotor.base_lib.net.req.dalverix.RecipeRecommendListReq
import com.dorrotor.base_lib.net.res.dalverix.IngredientVO
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.dorrotor.base_lib.net.res.dalverix.Tag
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.fushi.detail.widiget.FuShiToolBar
import com.ralvavan.fushi.tag.list.DalveRixTagProcessor

import contract.FeedbackPresenter

import anim.HighlightAnimator

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FuShiDetailPresenter(val view: FeedbackPresenter, private val context: Activity) {

    /**
     * Nullable so release can drop it; every launch goes through ?., which turns later calls into
     * no-ops.
     */
    private var coroutine: LifecycleCoroutine? = LifecycleCoroutine(context)

    companion object {
    }

    /**
     * 初始化
     */
    fun init(id: Long?) {
        coroutine?.launchWhenActive(Dispatchers.IO) {
            val req = RecipeDetailReq(id)
            val (data, errorCode, errorMessage) = DalveRixModel
                .queryRecipeById(req)
            // 10000 为请求成功
            if (errorCode != 10000) {
                withContext(Dispatchers.Main) {
                    // This error code is not treated as a failure: the view gets a null detail
                    // instead of showError.
                    if (errorCode == 1666660002) {
                        view.showRecipeDetail(null)
                        return@withContext
                    }
                    view.showError(errorCode,errorMessage)
                }
                // On any error the follow-up title and recommendation requests are skipped.
                return@launchWhenActive
            }
            // Runs before the detail is shown so the food, tool and type fields are already filled
            // when the view reads them.
            splitIngredients(data)
            withContext(Dispatchers.Main) {
                view.showRecipeDetail(data)
            }
            // These run in order on the same IO coroutine. Each one returns silently on error, so
            // a failed title request does not block the goods or the recommendations.
            initRecipeTitle()
            initRecipeRecommendGoodsList(id)
            initRecipeRecommendList(id)
        }
    }

    private fun splitIngredients(data: RecipeDetailRes?) {
        data?: return
        val foodIngredients = ArrayList<IngredientVO>()
        val toolIngredients = ArrayList<IngredientVO>()
        // LinkedHashSet keeps first-seen order and drops repeats, e.g. types 2, 1, 2 give [2, 1].
        // Types other than 1 and 2 are recorded here but go into neither list.
        val type = LinkedHashSet<Int>()   // 当前类型集合
        data.ingredients?.forEach { vo ->
            vo.type?.let {
                type.add(it.toInt())
            }
            when (vo.type) {
                1 -> {
                    foodIngredients.add(vo)
                }
                2 -> {
                    toolIngredients.add(vo)
                }
            }
        }
        // Overwrites these fields on the response object itself, so the caller's data reference
        // carries the split lists.
        data.toolIngredients = toolIngredients
        data.foodIngredients = foodIngredients
        data.ingredientTypes = type
    }

    private suspend fun initRecipeTitle() {
        val req = DetailedTitleReq()
        val (data, errorCode, _) = DalveRixModel
            .queryDetailedTitle(req)
        if (errorCode != 10000) {
            return
        }
        withContext(Dispatchers.Main) {
            view.showRecipeTitle(data)
        }
    }

    private suspend fun initRecipeRecommendList(id: Long?) {

        // Requests only the first page of up to 50 recommendations.
        val params = RecipeRecommendListReq(101,
            id, pageSize = 50, currentPage = 1)

        val (resp, errorCode, _) = DalveRixModel
                .queryRecipeRecommendList(params)
        if (errorCode != 10000) {
            return
        }
        val list = DalveRixTagProcessor.processDetailData(resp?.data)
        withContext(Dispatchers.Main) {
            view.showRecommendRecipes(list)
        }
    }

    private suspend fun initRecipeRecommendGoodsList(id: Long?) {
        val params = QueryRecommendGoodsListReq(id)
        val (list, errorCode, _) = DalveRixModel
                .queryRecommendGoodsList(params)
        if (errorCode != 10000) {
            return
        }
        withContext(Dispatchers.Main) {
            view.showRecommendGoods(list)
        }
    }

    /**
     * Returns at most three tags, in this order: the first age tag, one random tag of category 6,
     * and one random tag of category 7. Tags in any other category are ignored.
     */
    fun buildRecipeTags(data: RecipeDetailRes):List<DalveRixRecipeItemVO.TagVO>{
        val tags = mutableListOf<DalveRixRecipeItemVO.TagVO>()
        data.ageTags?.let { tagList ->
            val ageTags :List<DalveRixRecipeItemVO.TagVO> = convertTags(tagList)
            if (ageTags.isNotEmpty()){
                tags.add(ageTags[0])
            }
        }
        data.tags?.let { tagList ->
            val allTags = mutableListOf<Tag>()
            val statusTags = mutableListOf<Tag>()
            tagList.forEach { tag ->
                when (tag.tagCategoryId) {
                    6L -> {
                        allTags.add(tag)
                    }
                    7L -> {
                        statusTags.add(tag)
                    }
                }
            }
            val allTagsList = convertTags(allTags)
            val statusTagList = convertTags(statusTags)

            if (allTagsList.isNotEmpty()){
                tags.add(pickRandomTag(allTagsList))
            }

            if (statusTagList.isNotEmpty()){
                tags.add(pickRandomTag(statusTagList))
            }

        }
        return tags
    }

    fun convertTags(list: List<Tag>):List<DalveRixRecipeItemVO.TagVO>{
        val statusTags = mutableListOf<DalveRixRecipeItemVO.TagVO>()
        // Maps field by field, keeping input order and size; an empty list gives an empty list.
        list.forEach { tag ->
            val tagVO = DalveRixRecipeItemVO.TagVO(
                    tag.id?.toLong(),
                    tag.tagName,
                    tag.tagCategoryId
            )
            statusTags.add(tagVO)
        }
        return statusTags
    }

    fun pickRandomTag(list: List<DalveRixRecipeItemVO.TagVO>):DalveRixRecipeItemVO.TagVO{
        val size = list.size
        // The upper bound is exclusive, so the index lies in 0..size-1. An empty list would throw,
        // which is why callers check isNotEmpty first.
        val randomIndex = Random.nextInt(0,size)
        return list[randomIndex]
    }

    fun collectOrDisRecipeItem(id: Long?, collect: Boolean) {
        coroutine?.launchWhenActive(Dispatchers.IO) {
            val param = RecipeItemReq(id)
            // collect false removes the item and true adds it; both calls share the same request.
            val (obj, errorCode, errorMessage) = if (!collect) {
                DalveRixModel.deleteRecipeItem(param)
            } else {
                DalveRixModel.addRecipeItem(param)
            }
            // On failure the message is toasted and the view's collect state stays unchanged.
            if (errorCode != 10000) {
                ToastUtils.showDefaultToast(errorMessage)
            } else {
                withContext(Dispatchers.Main) {
                    view.updateCollectState(collect)
                }
            }
        }
    }

    fun release() {
        coroutine = null
    }

    /**
     * 设置 Toolbar 的样式与标题
     */
    fun setToolBarStyle(toolbar: FuShiToolBar?, show: Boolean, name: String){
       toolbar?.setStyle(show, name)
    }

    /**
     * 隐藏 标题name
     */
    fun filterText(name: String?, llTitle: LinearLayout?, show: Boolean?): String {
       // Hides the name when the title layout is visible or show is true; otherwise returns the
       // name, or an empty string when it is null.
       return if (llTitle != null && llTitle.visibility == View.VISIBLE) ""
        else if (show == true) ""
        else name ?: ""
    }

    /**
     * 根据内容宽高计算显示比例，宽高缺失或非竖向内容时返回 1
     */
    fun getContentRatio(full: Boolean,data: RecipeDetailRes): Float {
        if (full){
            return 1f
        }
        val ratio: Float
        val h  = data.contentHeight?.toFloat()?:0f
        val w = data.contentWidth?.toFloat()?:0f
        // Missing or non-positive sizes and landscape or square content (w >= h) all fall back to
        // 1.
        if (h <= 0 || w <= 0 || w >= h){
            ratio = 1f
        } else {
            val size = DensityUtils.getScreenSize(context)
            val screenH = size[1] - DensityUtils.getNavigationBarHeight(context)
            // max is the height a 9:16 frame as wide as the screen would need. For a width of
            // 1080, max is 1920: a usable height of 1800 gives 1080/1800 = 0.6, while 2200 gives
            // 0.5625.
            val max: Float = size[0] / (9f / 16f)
            ratio = if (max> screenH){
                size[0].toFloat() / screenH
            }else 9f / 16f
        }
        return ratio
    }

    /**
     * 渐显 / 渐隐 View
     */
    fun animateFade(target: View?, visible: Boolean) {
        target ?: return
        val animator = HighlightAnimator.animate(target)
        if (visible) {
            // Made visible at start so the fade-in can be seen; the fade-out sets GONE only at
            // stop, so the view leaves the layout after the 700 ms animation.
            animator.alpha(0f, 1f)
                    .onStart { target.visibility = View.VISIBLE }
        } else {
            animator.alpha(1f, 0f)
                    .onStop { target.visibility = View.GONE }
        }
        animator.duration(700).start()
    }

}
