/*
 * Shows recommended lessons as RecyclerView cards, each with a resized cover, a title, a subtitle
 * and a play icon chosen by source type. Tapping a card opens the lesson detail page with a
 * shared-element transition from its cover, then logs an element click. The exam's alneFenId and
 * courseId come from examParams, while the category and lesson ids come from each item.
 */
package com.dorrotor.evaluation.v2.learn.main.fragment.exam

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exposure2.Tracker
import app.garrorex.ImageLoadUtils
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.RecommendRela
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationItemExamRecommendBinding
import com.ralvavan.niangaomama.R

class ExamRecommendAdapter(
    val context: Context,
    var recommendList: List<RecommendRela>,
    var examParams: ExamParams,
    var activity: Activity,
) : RecyclerView.Adapter<ExamRecommendVH>() {

    /**
     * Stays empty unless the caller assigns it, together with pageName. Both are read only when a
     * card is clicked, so later assignments still reach the tracking event.
     */
    var pageTitle = ""
    var pageName = ""
    val inflater = LayoutInflater.from(context)
    /**
     * This is the screen width minus 15 dp on each side. If 15 dp is 45 px, a 1080 px screen gives
     * 990, which is the width requested for cover images.
     */
    val itemWidth = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(15) * 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamRecommendVH {
        val binding = EvaluationChildEducationItemExamRecommendBinding.inflate(inflater, parent, false)
        return ExamRecommendVH(binding)
    }

    override fun onBindViewHolder(holder: ExamRecommendVH, position: Int) {
        val recommend = recommendList[position]
        ImageLoadUtils.loadImage(holder.binding.examRecommandCover, ImageUrlUtils.resizeImageWidth(recommend.frontCoverUrl, itemWidth))
        holder.binding.examRecommandTitle.text = recommend.title
        holder.binding.examRecommandSubtitle.text = recommend.subTitle
        // A sourceType of 0 gets the video play icon, and every other value gets the music icon.
        holder.binding.examRecommandPlay.setBackgroundResource(
            if (recommend.sourceType == 0) R.drawable.audio_start_video else R.drawable.audio_start_music)
        RxHelper.viewClick({
            // Navigation runs before the click is tracked. The cover view is passed so the
            // transition can animate from it.
            ChildEducationRouter.buildCourseDetailWithTransitionRoute(
                examParams.alneFenId,
                examParams.courseId,
                recommend.categoryId,
                recommend.relaId,
                recommend.frontCoverUrl,
                activity,
                holder.binding.examRecommandCover,
                ""
            ).navigation(activity)
            // 课程推荐点击跳转点位
            Tracker.CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder()
                .elementName(recommend.title)
                .pageTitle(pageTitle)
                .pageName(pageName)
                .courseId(recommend.categoryId.toString())
                .courseTitle(recommend.categoryName)
                .lessonId(recommend.relaId.toString())
                .lessonTitle(recommend.title))
        }, holder.itemView)
    }

    override fun getItemCount(): Int {
        return recommendList.size
    }
}
