/*
 * Binds one purchased-subscription row with a cover image, a title and a hint line, and opens the
 * matching course screen when the row or its button is tapped. bind stores the bean, and the later
 * click handling reads that stored bean. Navigation depends on bizType: types 13 and 14 open
 * linkURL in the H5 skipper when it is present and use a router postcard otherwise. Each tap on
 * the row or the button also sends a lesson-click event with its own label, then a generic click
 * event.
 */
package mall.dorrotor.com.purchased.bought.pager.all.box

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.purchased.PurchasedCourseTracker
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.SeriesRouter
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import media.glide.ImageLoader

class BoughtBoxViewHolder(view: View) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    private val contentLayout: RelativeLayout
    private val iconView: ImageView
    private val titleView: TextView
    private val descView: TextView
    private val buttonLayout: LinearLayout

    /**
     * Set by bind and read by navigateByBizType, getDescText and onClick. While it is null, taps
     * navigate nowhere and the hint is empty.
     */
    private var bean: PageQueryAllSubscriptionsRes.DataBean? = null

    init {
        contentLayout =
            view.findViewById(R.id.content_new_purchased_all_box_content)
        iconView =
            view.findViewById(R.id.content_new_purchased_all_box_icon)
        titleView =
            view.findViewById(R.id.content_new_purchased_all_box_title)
        descView =
            view.findViewById(R.id.content_new_purchased_all_box_desc)
        buttonLayout =
            view.findViewById(R.id.content_new_purchased_all_box_btn)


        contentLayout.setOnClickListener(this)
        // Both the row body and the button use this holder as their listener, and onClick tells
        // them apart by view id.
        buttonLayout.setOnClickListener(this)
    }

    fun navigateByBizType() {
        bean?.apply {
            if (bizType == 3) {
                // Type 3 opens the learn home transit and does not use courseId.
                val value = LearnRouter.buildHomeTransitFrom("")
                value.navigation(itemView.context)
            } else if (bizType == 4) {
                MathRouter.buildLoadingPostcard(true, courseId).navigation(itemView.context)
            } else if (bizType == 13) {
                // For type 13, a non-blank link wins over the series route. The series postcard
                // may be null, and then the tap does nothing.
                if (!linkURL.isNullOrBlank()) {
                    val skipper: H5LinkSkipper = H5LinkSkipper.getInstance()
                    skipper.dispatchUrl(linkURL)
                } else {
                    val postcard = SeriesRouter.seriesLevel1(courseId, bizSymbol)
                    postcard?.navigation(itemView.context)
                }
            } else if (bizType == 14) {
                if (!linkURL.isNullOrBlank()) {
                    val skipper = H5LinkSkipper.getInstance()
                    skipper.dispatchUrl(linkURL)
                } else {
                    // Without a link, type 14 builds the child-education home route with fixed
                    // arguments 14 and "early_formal_course" plus the courseId.
                    val postcard = ChildEducationRouter.buildHomeRoute(
                        courseId, "early_formal_course", 14, ""
                    )
                    postcard?.navigation(itemView.context)
                }
            }
        }
    }

    /**
     * Returns the hint from PurchasedCourseTracker for this bean. It returns an empty string when
     * there is no bean, when the tracker returns null, or when the hint is blank.
     */
    fun getDescText(): CharSequence {
        var desc: CharSequence = ""
        bean?.apply {
            val descObj = PurchasedCourseTracker.buildPurchasedHint(
                bizType,
                periods,
                notLearnNum,
                subTitle
            ) ?: return@apply

            if (!descObj.isNullOrBlank()) {
                desc = descObj
            }
        }
        return desc
    }

    fun bind(bean: PageQueryAllSubscriptionsRes.DataBean?) {
        this.bean = bean

        bean?.apply {
            var url: String? = squareFrontCover
            // A null or empty square cover falls back to frontCover.
            if (url.isNullOrEmpty()) {
                url = frontCover
            }

            ImageLoader.withView(iconView).load(url).into(iconView)

            titleView.text = title

            val desc: CharSequence = getDescText()
            // When the tracker gives no usable hint, the raw subTitle is shown instead.
            if (desc.isBlank()) {
                descView.text = subTitle
            } else {
                descView.text = desc
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.content_new_purchased_all_box_content) {
                navigateByBizType()

                // Tracking failures are caught and printed so they cannot break the tap after
                // navigation has already happened.
                try {
                    bean?.let {
                        PurchasedCourseTracker.trackLessonClick(null, null,
                            it.title, it.courseId.toString(), "全部课程_专栏课")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (v.id == R.id.content_new_purchased_all_box_btn) {
                navigateByBizType()

                try {
                    bean?.let {
                        PurchasedCourseTracker.trackLessonClick(null, null,
                            it.title, it.courseId.toString(), "全部课程_继续学")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Runs for every click, including a null view and ids that match neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
