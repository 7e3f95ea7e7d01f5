/*
 * Binds one recommended course row, made of a cover, a title, a subtitle and an optional divider.
 * It also attaches exposure data so the row's exposure layout can report views. The adapter calls
 * applyBackground and bind in turn, and bind saves the item and display index that the exposure
 * data and onClick use later. A tap routes to a screen chosen by bizType and then reports stay
 * duration for the exposure layout.
 */
package mall.dorrotor.com.purchased.bought.pager.all.guess

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.purchased.PurchasedCourseTracker
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean
import com.dorrotor.base_lib.net.res.purchased.TryLearnRecentlyRes
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import exposure.ExposureTracker
import media.glide.ImageLoader
import mall.dorrotor.com.content.databinding.ContentNewPurchasedGuessContentItemBinding

class GuessViewHolder(private val binding: ContentNewPurchasedGuessContentItemBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Set by bind. onClick reads its bizType and courseId to pick and build the route.
     */
    var item: TryLearnRecentlyRes.ListBean? = null

    /**
     * Starts at 1 until the first bind overwrites it with the adapter's display index.
     */
    private var position: Int = 1

    init {
        // Only the exposure layout gets a listener, so onClick runs only for taps on that view.
        binding.exposureLayout.setOnClickListener(this)
    }

    /**
     * 1 is for the top row and 2 for the bottom row. Any other value, including 3, uses the
     * single-row background.
     */
    fun applyBackground(count: Int) {
        when (count) {
            1 ->                 //上面
                binding.exposureLayout.setBackgroundResource(R.drawable.content_new_purchase_top_bg)

            2 ->                 //下面
                binding.exposureLayout.setBackgroundResource(R.drawable.content_new_purchase_bottom_bg)

            3 ->                 //单个
                binding.exposureLayout.setBackgroundResource(R.drawable.content_new_purchase_bg)

            else ->                 //单个
                binding.exposureLayout.setBackgroundResource(R.drawable.content_new_purchase_bg)
        }
    }


    fun bind(position: Int, hideDivider: Boolean, item: TryLearnRecentlyRes.ListBean?) {
        this.position = position
        this.item = item

        item?.apply {
            var url: String? = squareFrontCover
            // A null or empty square cover falls back to frontCover.
            if (url.isNullOrEmpty()) {
                url = frontCover
            }

            ImageLoader.with(itemView.context).load(url).into(binding.icon)
            binding.title.text = title
            binding.desc.text = subTitle
        }

        // The das view acts as the row divider and is hidden on the last or only row.
        if (hideDivider) {
            binding.das.visibility = View.GONE
        } else {
            binding.das.visibility = View.VISIBLE
        }

        // Exposure setup runs only when there is an item, and any exception from the builder is
        // caught and printed so the row still binds.
        try {
            item?.let {
                val exposureBean: SyneTroExposureBean.Builder = PurchasedCourseTracker.buildExposureBuilder()
                exposureBean.setExposure_content(it.title)
                    .setExposure_id(it.courseId.toString())
                    .setComponent_name("猜你想学")
                    .setMicro_component_sindex(this.position)

                binding.exposureLayout.setViewData(exposureBean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        v?.apply {
            if (v.id == R.id.content_new_purchased_guess_content_item_content) {
                item?.bizType?.let {
                    // bizType is converted to Int. Types other than 1, 8, 10, 3 and 4 navigate
                    // nowhere, but the stay duration is still reported below.
                    when (it.toInt()) {
                        1 -> {
                            // A null courseId is replaced with 0 before the route is built.
                            RouterPostcards.navigateColumn(item?.courseId ?: 0)
                                .navigation(itemView.context);
                        }

                        8 -> {
                            MathRouter.buildMathGamePostcard(item?.courseId ?: 0)
                                .navigation(itemView.context)
                        }

                        10 -> {
                            RouterPostcards.navigateGenduAlbumDetail(item?.courseId ?: 0)
                                .navigation(itemView.context)
                        }

                        3 -> {
                            val value = LearnRouter.buildHomeTransitFrom("")
                            value.navigation(itemView.context)
                        }

                        4 -> {
                            MathRouter.buildLoadingPostcard(
                                true,
                                item?.courseId ?: 0
                            ).navigation(itemView.context)
                        }
                    }
                }

                //猜你想学曝光
                try {
                    // Reported after navigation for every tap that matches this id, and failures
                    // are only logged.
                    ExposureTracker.getInstance().reportStayDuration(binding.exposureLayout)
                } catch (ignored: Exception) {
                    NLog.e(ignored)
                }
            }
        }

        // Runs for every click, including a null view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
