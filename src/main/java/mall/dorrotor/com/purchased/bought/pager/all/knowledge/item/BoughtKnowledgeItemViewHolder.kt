/*
 * Draws one purchased item row and handles taps on it. bind stores the item in data, which
 * formattedSubtitle and navigateToCourse both read later. So bind must run first: before it, the
 * subtitle is empty and a tap does nothing. Tapping the content area routes to a screen or web
 * link chosen by bizType, then sends a click event whatever the type.
 */
package mall.dorrotor.com.purchased.bought.pager.all.knowledge.item

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import app.purchased.PurchasedCourseTracker

class BoughtKnowledgeItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val contentLayout: RelativeLayout = view.findViewById(R.id.content_new_purchased_all_knowledge_content)
    private val iconView: ImageView = view.findViewById(R.id.content_new_purchased_all_knowledge_icon)
    private val titleView: TextView = view.findViewById(R.id.content_new_purchased_all_knowledge_title)
    private val descView: TextView = view.findViewById(R.id.content_new_purchased_all_knowledge_desc)
    private val dividerView: View = view.findViewById(R.id.content_new_purchased_all_knowledge_das)

    /**
     * Null until the first bind, or after binding a null item.
     */
    private var data: PageQueryAllSubscriptionsRes.DataBean? = null

    init {
        contentLayout.setOnClickListener(this)
    }

    // 获取格式化后的副标题
    val formattedSubtitle: CharSequence
        get() {
            // Returns an empty string when there is no data, or when buildPurchasedHint gives null
            // or blank text. bind treats that empty result as the signal to fall back to the plain
            // subtitle.
            return data?.let { d ->
                // 调用通用逻辑生成标题
                PurchasedCourseTracker.buildPurchasedHint(
                    d.bizType,
                    d.periods,
                    d.notLearnNum,
                    d.subTitle
                ).takeIf { it.isNullOrBlank().not() } ?: ""
            } ?: ""
        }

    // 执行跳转
    fun navigateToCourse() {
        val d = data ?: return
        val bizType = d.bizType
        // Only types 1, 8, 9 and 10 have a route. Any other bizType does nothing here, though
        // onClick still tracks the tap.
        when (bizType) {
            1 -> {
                RouterPostcards.navigateKnowledgeByType(d.courseType, d.sourceType, d.courseId, d.relationId, "")
                    .navigation(itemView.context)
            }
            8 -> {
                MathRouter.buildMathGamePostcard(d.courseId).navigation(itemView.context)
            }
            // Case 9: 网页
            9 -> {
                H5LinkSkipper.getInstance().dispatchUrl(d.cellCourseLearnDomain)
            }
            10 -> {
                RouterPostcards.navigateGenduAlbumDetail(d.courseId).navigation(itemView.context)
            }
            else -> {}
        }
    }

    fun bind(isLast: Boolean, item: PageQueryAllSubscriptionsRes.DataBean?) {
        this.data = item
        item?.let {
            // Prefers the square cover and uses frontCover when squareFrontCover is null or empty.
            val cover = if (!it.squareFrontCover.isNullOrEmpty()) it.squareFrontCover else it.frontCover
            ImageLoader.with(iconView).load(cover).into(iconView)
            titleView.text = it.title

            // The hint must be read after data is set above, otherwise it would describe the
            // previously bound item.
            if (formattedSubtitle.isEmpty()) {
                descView.text = it.subTitle
            } else {
                descView.text = formattedSubtitle
            }

            // Only the last row hides its divider, so no line appears below the final item.
            dividerView.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.content_new_purchased_all_knowledge_content) {
            navigateToCourse()
            // 所有类型共用的埋点发送
            try {
                data?.let {
                    PurchasedCourseTracker.trackLessonClick(
                        lessonTitle = it.title,
                        lessonId = it.courseId.toString(),
                        courseTitle = null, courseId = null,
                        elementName = "全部课程_专栏课"
                    )
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
