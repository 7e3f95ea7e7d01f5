/*
 * Binds one recently studied item to a list row (cover image, title, subtitle, progress text and
 * an action label) and routes taps on the row to that item's destination. bind stores the data in
 * the mutable item field, and the click handlers registered once in init read that field at tap
 * time, so a recycled holder acts on whatever was bound last. navigateByBizType sends the item to
 * a destination by bizType, handing off to navigateByCourseType for 1 and to openLinkOrCourse for
 * 13. The container and enter-area taps route through StudyRecentlyItemClick instead, and every
 * handler also records a tracking event with a section label.
 */
package mall.dorrotor.com.purchased.bought.pager.recent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.purchased.PurchasedCourseTracker
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.SeriesRouter
import com.dorrotor.base_lib.utils.TimeFormatterUtils
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.content.databinding.ContentNewPurchasedRecentlyCommonBinding
import media.glide.ImageLoader
import kotlin.math.ceil

class NewPurRecentViewHolder(val binding: ContentNewPurchasedRecentlyCommonBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind, and while it is null every click handler and navigation method
     * does nothing and buildProgressText returns an empty string.
     */
    var item: StudyRecentlyRes.ListBean? = null

    init {
        // The listeners are attached once per holder rather than in bind, so they must read item
        // when tapped instead of capturing the bound data.
        RxHelper.clickViews({ onKnowledgeClick() }, binding.container)
        RxHelper.clickViews({ onColumnClick() }, binding.enterContainer)
        // The icon and title area navigate through this class's own navigateByBizType, not
        // StudyRecentlyItemClick, and they track with the same label as the column click.
        RxHelper.clickViews({ onLearnButtonClick() }, binding.icon, binding.titleContainer)
    }

    private fun onKnowledgeClick() {
        // Navigation runs before tracking inside the try, so if navigation throws, the event is
        // not tracked; the exception is printed rather than crashing the list.
        try {
            item?.let {
                StudyRecentlyItemClick.navigateByBizType(itemView.context, it)
                PurchasedCourseTracker.trackLessonClick(
                    it.relaTitle,
                    it.relaId.toString(),
                    it.title,
                    it.courseId.toString(),
                    "最近学习_知识点"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onColumnClick() {
        try {
            item?.let {
                StudyRecentlyItemClick.navigateByBizType(itemView.context, it)
                PurchasedCourseTracker.trackLessonClick(
                    it.relaTitle,
                    it.relaId.toString(),
                    it.title,
                    it.courseId.toString(),
                    "最近学习_专栏课"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLearnButtonClick() {
        // Unlike the other two handlers, navigation here sits outside the try, so an exception
        // from it propagates and tracking is skipped.
        navigateByBizType()
        try {
            item?.let {
                PurchasedCourseTracker.trackLessonClick(
                    it.relaTitle,
                    it.relaId.toString(),
                    it.title,
                    it.courseId.toString(),
                    "最近学习_专栏课"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins an optional duration part and an optional played-percentage part. For example,
     * duration 90 and playPercent 0.456 give "时长 <formatted 90000> + two spaces + 已播46%". If there
     * is no duration, the result starts with the two spaces.
     */
    fun buildProgressText(): String {
        var progress = ""
        item?.let {
            it.duration?.let { duration ->
                val durationText =
                    TimeFormatterUtils.convertToXDXHMMSS((duration.toFloat() * 1000).toInt().toLong())
                if (durationText.isNotEmpty()) {
                    progress = "时长 ${durationText}"
                }
            }
        }
        item?.let {
            it.playPercent?.let {
                val percentNum = (it.toFloat() * 100).toDouble()
                try {
                    // ceil rounds any partial percent up, so 0.001 becomes 1%, and values above
                    // 100, such as 1.02 giving 102, are shown as 100%.
                    val percent = ceil(percentNum).toInt()
                    progress += "  已播${if (percent <= 100) percent else 100}%"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return progress
    }


    fun openLinkOrCourse() {
        // A null or blank linkURL falls back to the series level-3 route, with -1 for each missing
        // id. seriesLevel3 may return null, in which case the safe call skips navigation.
        if (item?.linkURL.isNullOrBlank()) {
            SeriesRouter.seriesLevel3(
                item?.alneFenId ?: -1,
                item?.courseId ?: -1,
                item?.relaId ?: -1,
                item?.bizSymbol
            )?.navigation(itemView.context)
        } else {
            H5LinkSkipper.getInstance().dispatchUrl(item?.linkURL)
        }
    }

    /**
     * courseType 2 opens the column page by courseId. Any other courseType navigates only when
     * sourceType, courseId and relaId are all non-null. A null courseType does nothing.
     */
    fun navigateByCourseType() {
        item?.courseType?.let {
            if (it.toInt() == 2) {
                item?.courseId?.let {
                    RouterPostcards.navigateColumn(it.toLong()).navigation(itemView.context)
                }
            } else {
                item?.sourceType?.let {
                    item?.courseId?.let {
                        item?.relaId?.let {
                            // These reads repeat values already checked non-null above, and the ?:
                            // 0 fallbacks only satisfy their nullable types.
                            RouterPostcards.navigateKnowledgeByType(
                                item?.courseType ?: 0,
                                item?.sourceType ?: 0,
                                item?.courseId ?: 0,
                                item?.relaId ?: 0,
                                ""
                            ).navigation(itemView.context)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null bizType, or a value not listed below (for example 2 or 5), results in no navigation
     * at all.
     */
    fun navigateByBizType() {
        item?.bizType?.let {
            when (it.toInt()) {
                1 -> {
                    navigateByCourseType()
                }

                4 -> {
                    MathRouter.buildLoadingPostcard(true, item?.courseId ?: 0)
                        .navigation(itemView.context)
                }

                3 -> {
                    LearnRouter.buildHomeTransitFrom("").navigation(itemView.context)
                }

                9 -> {
                    // Dispatches cellCourseLearnDomain as a URL even if it is null.
                    H5LinkSkipper.getInstance().dispatchUrl(item?.cellCourseLearnDomain)
                }

                10 -> {
                    RouterPostcards.navigateGenduAlbumDetail(item?.courseId ?: 0)
                        .navigation(itemView.context)
                }

                8 -> {
                    MathRouter.buildMathGamePostcard(item?.courseId ?: 0)
                        .navigation(itemView.context)
                }

                14 -> {
                    // A non-blank specialLinkURL takes priority. Otherwise the early-education
                    // home route is built with courseId, or -1 if it is missing, and skipped if
                    // the builder returns null.
                    if (item?.specialLinkURL.isNullOrBlank()) {
                        ChildEducationRouter.buildHomeRoute(
                            item?.courseId ?: -1,
                            "early_formal_course",
                            14,
                            ""
                        )
                            ?.navigation(itemView.context)
                    } else {
                        H5LinkSkipper.getInstance().dispatchUrl(item?.specialLinkURL)
                    }
                }

                13 -> {
                    openLinkOrCourse()
                }

            }
        }
    }

    /**
     * Positions 1, 2 and 3 pick the top, middle and bottom drawables. Any other value, including 0
     * or a negative number, gets the standalone background.
     */
    fun setBackgroundByPosition(position: Int) {
        when (position) {
            1 -> {
                binding.container.setBackgroundResource(R.drawable.content_new_purchase_top_bg)
            }

            3 -> {
                binding.container.setBackgroundResource(R.drawable.content_new_purchase_bottom_bg)
            }

            2 -> {
                binding.container.setBackgroundResource(R.drawable.content_new_purchase_middle_bg)
            }

            else -> {
                binding.container.setBackgroundResource(R.drawable.content_new_purchase_bg)
            }
        }
    }

    /**
     * Must run before any tap is meaningful, because it sets item, which every handler and
     * navigation method reads.
     */
    fun bind(isLastOne: Boolean, data: StudyRecentlyRes.ListBean) {
        item = data

        var url = item?.squareFrontCover
        // Prefers the square cover and falls back to frontCover when it is null or empty; if both
        // are missing, load receives null.
        if (url.isNullOrEmpty()) {
            url = item?.frontCover
        }

        ImageLoader.with(itemView.context)
            .load(url)
            .into(binding.icon)
        binding.title.text = item?.title
        binding.desc.text = item?.relaTitle

        // sourceType: 1 text, 2 audio, 3 video
        fun changeSourceType() {
            // A null sourceType leaves the icon, label and info untouched. Values other than 1 to
            // 3 still set the label but leave the icon and info untouched.
            item?.sourceType?.let {
                when (it.toInt()) {
                    1 -> {
                        binding.enterIcon.visibility = View.GONE
                        binding.studyInfo.text = ""
                    }

                    2 -> {
                        binding.enterIcon.visibility = View.VISIBLE
                        binding.enterIcon.setBackgroundResource(R.drawable.content_new_purchased_recently_common_audio)
                        binding.studyInfo.text = buildProgressText()
                    }

                    3 -> {
                        binding.enterIcon.visibility = View.VISIBLE
                        binding.enterIcon.setBackgroundResource(R.drawable.content_new_purchased_recently_common_video)
                        binding.studyInfo.text = buildProgressText()
                    }
                }
                binding.enterContent.text = "继续学"
            }
        }

        // bizType 3 and 4 show the video icon, 9 and 10 the audio icon, 1, 13 and 14 defer to
        // sourceType, and any other value gets the game label. A null bizType changes none of
        // these three views.
        item?.bizType?.let {
            when (it.toInt()) {
                1 -> {
                    changeSourceType()
                }

                3 -> {
                    binding.enterIcon.visibility = View.VISIBLE
                    binding.enterIcon.setBackgroundResource(R.drawable.content_new_purchased_recently_common_video)
                    binding.enterContent.text = "继续学"
                    binding.studyInfo.text = buildProgressText()
                }

                4 -> {
                    binding.enterIcon.visibility = View.VISIBLE
                    binding.enterIcon.setBackgroundResource(R.drawable.content_new_purchased_recently_common_video)
                    binding.enterContent.text = "继续学"
                    binding.studyInfo.text = buildProgressText()
                }

                9 -> {
                    binding.enterIcon.visibility = View.VISIBLE
                    binding.enterIcon.setBackgroundResource(R.drawable.content_new_purchased_recently_common_audio)
                    binding.enterContent.text = "继续学"
                    binding.studyInfo.text = buildProgressText()
                }

                10 -> {
                    binding.enterIcon.visibility = View.VISIBLE
                    binding.enterIcon.setBackgroundResource(R.drawable.content_new_purchased_recently_common_audio)
                    binding.enterContent.text = "继续学"
                    binding.studyInfo.text = buildProgressText()
                }

                13, 14 -> {
                    changeSourceType()
                }

                else -> {
                    binding.enterIcon.visibility = View.GONE
                    binding.enterContent.text = "进入游戏"
                    binding.studyInfo.text = "写个默认文案"
                }
            }
        }

        // Hides the divider on the last row only.
        binding.das.visibility = if (isLastOne) View.GONE else View.VISIBLE
    }
}
