/*
 * Binds one recommended course into a row: its cover image, title, subtitle, optional
 * recommendation text, and exposure-tracking data on the exposure layout. A click on the content
 * view routes by the course's bizType to a column, the learning home or a math loading screen. It
 * then reports stay duration for the exposure layout and passes every click to the Sensors
 * auto-track helper. bind has to run before a click so that course and itemIndex match the row.
 */
package mall.dorrotor.com.purchased.bought.pager.all.others

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.res.purchased.QueryKnowledgeRecommendRes.KnowledgeCourseBean
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import exposure.ExposureTracker
import media.glide.ImageLoader
import mall.dorrotor.com.content.databinding.ContentNewPurchasedOthersContentItemBinding
import app.purchased.PurchasedCourseTracker

class OthersViewHolder(private val binding: ContentNewPurchasedOthersContentItemBinding) : RecyclerView.ViewHolder(
    binding.root) ,View.OnClickListener {
    /**
     * The listener is registered once per holder and reads the course field at click time, so a
     * recycled holder acts on its latest bound course.
     */
    init {
        binding.content.setOnClickListener(this)
    }
    var course: KnowledgeCourseBean? = null
    /**
     * bind replaces this with the index from the adapter, which is sent as the micro component
     * index for exposure.
     */
    var itemIndex = 1
    fun bind(position:Int,course: KnowledgeCourseBean?) {
        this.itemIndex = position
        this.course = course
        course?.apply {
            // Uses the square cover when present, and falls back to frontCover when it is null or
            // empty.
            val cover: String? = if (course.squareFrontCover.isNullOrEmpty()) {
                course.frontCover
            } else {
                course.squareFrontCover
            }
            ImageLoader.with(itemView.context)
                .load(cover)
                .into(binding.icon)
            binding.title.text = course.title
            binding.desc.text = course.subTitle
            // Hides the container when there is no text, so a recycled row never shows the
            // previous course's comment.
            if (course.recommendContent.isNullOrEmpty()) {
                binding.commentContainer.visibility = View.GONE
            } else {
                binding.commentContainer.visibility = View.VISIBLE
                binding.comment.text = course.recommendContent
            }
        }
        course?.let {
            // A failure while building exposure data is only printed; the row stays bound.
            try {
                val builder = PurchasedCourseTracker.buildExposureBuilder()
                builder.setExposure_content(it.title)
                    .setExposure_id(it.courseId.toString())
                    .setComponent_name("其他妈妈都在学")
                    .setMicro_component_sindex(this.itemIndex)
                binding.exposureLayout.setViewData(builder)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.content_new_purchased_others_content_item_content -> {
                course?.run {
                    // a missing biz type does nothing at all
                    bizType?.let { type ->
                        when (type.toInt()) {
                            // A null courseId is sent as 0.
                            1 -> {
                                RouterPostcards.navigateColumn(courseId ?: 0).navigation(itemView.context)
                            }
                            3 -> {
                                LearnRouter.buildHomeTransitFrom("").navigation(itemView.context)
                            }
                            4 -> {
                                MathRouter.buildLoadingPostcard(false, courseId ?: 0).navigation(itemView.context)
                            }
                            else -> {
                                // Any other bizType value, such as 2, only shows a toast.
                                ToastUtils.showDefaultToast("缺少参数")
                            }
                        }
                    }
                }
                // Reported on every click of the content view, even when bizType is null and
                // nothing navigates.
                ExposureTracker.getInstance().reportStayDuration(binding.exposureLayout)
            }
            else -> {
            }
        }
        // Runs for every click, including ids other than the content view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
