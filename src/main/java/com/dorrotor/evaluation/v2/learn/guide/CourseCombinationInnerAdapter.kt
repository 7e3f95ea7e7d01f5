/*
 * Lays out the rows inside one container of the outer list: text paragraphs, step titles and
 * tappable images, each picked by the item's itemType. The owner supplies the list with setItems
 * and must notify or attach the adapter itself, since setItems does not notify. Widths come from
 * the fullWidth passed in, and spacing depends on whether a row is the last one.
 */
package com.dorrotor.evaluation.v2.learn.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeContentBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseCombinationTypeStepTitleBinding
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationCourseEssenceTypeImageBinding
import com.ralvavan.niangaomama.R
import viewholder.EssenceImageLoader
import evaluation.holder.EvaluationBlankViewHolder
import evaluation.holder.EvaluationCombinationStepTitleViewHolder
import evaluation.holder.EvaluationCombinationViewHolder
import evaluation.holder.EvaluationEssenceImageViewHolder

/**
 * 内圈容器内的列表 Adapter，管理内容段、步骤标题、图片
 */
class CourseCombinationInnerAdapter(private val mContext: Context, private val fullWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    private var items: List<CourseEssenceItem>? = null
    /**
     * Width of images that do not fill the row: fullWidth minus two side margins, e.g. 984 - 2 ×
     * 48 = 888 px.
     */
    private val contentWidth: Int = fullWidth - mContext.resources.getDimensionPixelOffset(R.dimen.course_essence_side_margin) * 2
    private val sideMargin: Int = mContext.resources.getDimensionPixelOffset(R.dimen.course_essence_side_margin)

    fun setItems(items: List<CourseEssenceItem>?) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return (items ?: emptyList()).size
    }

    override fun getItemViewType(position: Int): Int {
        // 1020 has no branch in onCreateViewHolder, so it falls to the blank holder; it only
        // arises when no list is set, and then getItemCount is already 0.
        return getItemAt(position)?.itemType ?: 1020
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position) ?: return
        when (holder.itemViewType) {
            1017 -> { // 内容段
                val vh = holder as EvaluationCombinationViewHolder
                vh.binding.primaryText.text = item.titleOrContent
                // Padding on both sides; the last row drops its bottom padding so the container
                // does not end with extra space.
                vh.binding.primaryText.setPadding(sideMargin, 0, sideMargin,
                    if (position == itemCount - 1) 0 else sideMargin)
            }
            1018 -> { // 步骤标题
                val vh = holder as EvaluationCombinationStepTitleViewHolder
                val text = "  ${item.titleOrContent}"
                vh.binding.stepTitle.text = text
            }
            1016 -> { // 图片
                val vh = holder as EvaluationEssenceImageViewHolder
                EssenceImageLoader.load(vh.binding.typeImage, item.imageUrl,
                    if (item.imageFillWidth) fullWidth else contentWidth)
                RxHelper.viewClick({
                    // Tapping opens the preview route at index 0 with a one-element list holding
                    // just this image URL.
                    val url = PostcardRouter.buildPreviewRoute(0, arrayListOf(item.imageUrl))
                    url.navigation(mContext)
                }, vh.binding.typeImage)
                vh.binding.typeImage.setPadding(sideMargin, 0, sideMargin, 0)
                val lp = vh.binding.typeImage.layoutParams as ViewGroup.MarginLayoutParams
                // The last image gets no bottom margin and the others get one side margin; the
                // params are assigned back so the view picks up the change.
                if (position == itemCount - 1) {
                    lp.bottomMargin = 0
                } else {
                    lp.bottomMargin = sideMargin
                }
                vh.binding.typeImage.layoutParams = lp
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1017 -> {
                val binding = EvaluationCourseCombinationTypeContentBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationCombinationViewHolder(binding)
            }
            1018 -> {
                val binding = EvaluationCourseCombinationTypeStepTitleBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationCombinationStepTitleViewHolder(binding)
            }
            1016 -> {
                val binding = EvaluationCourseEssenceTypeImageBinding.inflate(
                    LayoutInflater.from(mContext), parent, false
                )
                EvaluationEssenceImageViewHolder(binding)
            }
            else -> EvaluationBlankViewHolder(View(mContext))
        }
    }

    fun getItemAt(position: Int): CourseEssenceItem? {
        // Null only when no list is set; an out-of-range position throws from List.get.
        return items?.get(position)
    }
}
