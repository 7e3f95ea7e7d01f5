/*
 * Shows the limited-time purchase strip with a loaded background image. bindData stores the bean,
 * loads its background and fills the sale price and the struck-through original price. It then
 * writes a single description line whose content depends on the status. getCountdownText turns the
 * start time into the text for an activity that has not started, and updateStatusText reruns only
 * the status step from the stored bean, so the description can be refreshed without reloading the
 * image or prices. onFinishInflate must run before either binding method, since the view fields
 * are lateinit.
 */
package mall.dorrotor.com.content.detail.widget.item.limit

import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.bean.CourseSeckillVoBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.ralvavan.niangaomama.R.id as ViewIds
import media.glide.ImageLoader

class LimitBuyWithResourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 背景图
     */
    private lateinit var bgImg: ImageView

    /**
     * 限购现价
     */
    private lateinit var limitPriceText: TextView

    /**
     * 原价
     */
    private lateinit var originPriceText: TextView

    /**
     * 限购优惠文字描述
     */
    private lateinit var descText: TextView

    /**
     * 限购活动信息Bean
     */
    var courseSeckillVoBean: CourseSeckillVoBean? = null

    /**
     * 获取倒计时
     */
    fun getCountdownText(): String {
        // 存在限购活动时
        val limitBuyInfo = courseSeckillVoBean ?: return ""

        // 取出活动状态
        if (limitBuyInfo.status != 0) return ""

        // 取限购开始时间
        val startTimeVal = limitBuyInfo.startTime ?: return ""

        // 走到这里说明活动状态为未开始,拿开始时间算倒计时
        val countdown = DateTimeUtils.buildCountdown(startTimeVal.toLong(), true)

        // 拼接倒计时文本
        if (countdown.days.toLong() == 0L) {
            // Zero days drops the day part entirely. Otherwise the days come first, followed by 天
            // and then the time; e.g. days "3" gives "3天" plus hours:minutes:seconds. An empty
            // string comes back when there is no bean, the status is not 0, or the start time is
            // missing.
            return "${countdown.hours}:${countdown.minutes}:${countdown.seconds}"
        } else {
            return "${countdown.days}天${countdown.hours}:${countdown.minutes}:${countdown.seconds}"
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bgImg = findViewById(ViewIds.content_limit_buy_atmosphere_with_resource_bg)
        limitPriceText = findViewById(ViewIds.content_limit_buy_atmosphere_with_resource_price)
        originPriceText = findViewById(ViewIds.content_limit_buy_atmosphere_with_resource_origin)
        descText = findViewById(ViewIds.content_limit_buy_atmosphere_with_resource_left)
    }

    fun bindData(
        resourcePrice: Long?,
        seckillVoBean: CourseSeckillVoBean?
    ) {
        // Stored first so that updateStatusText later reads the same bean. A null bind clears it
        // and hides the strip.
        this.courseSeckillVoBean = seckillVoBean
        if (seckillVoBean == null) {
            visibility = View.GONE
            return
        }

        // 更新背景图
        ImageLoader.with(context).load(seckillVoBean.backgroundImage).into(bgImg)

        // 设置现价:限购价
        limitPriceText.text = AmountFormatter.toPlainAmount(seckillVoBean.seckillPrice)

        // 设置原价
        val originPriceStr = "¥ ${AmountFormatter.toPlainAmount(resourcePrice)}"
        val ssb = SpannableString(originPriceStr)
        // The span covers the whole string from index 0 to its length, so the yuan sign is struck
        // through along with the amount.
        ssb.setSpan(StrikethroughSpan(), 0, ssb.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        originPriceText.text = ssb

        // 判断限购活动状态:0-未开始
        when (seckillVoBean.status) {
            0 -> {
                // 更新布局显示
                visibility = View.VISIBLE
                // When getCountdownText returns an empty string, the line shows only the prefix
                // followed by a space.
                descText.text = "距活动开始 ${getCountdownText()}"
            }
            1 -> {
                // 更新布局显示
                visibility = View.VISIBLE
                descText.text = "优惠名额剩余 ${seckillVoBean.leftNum}"
            }
            // Status 2 hides the strip. Any status outside 0 to 2 matches no branch and leaves
            // visibility and text unchanged.
            2 -> {
                visibility = View.GONE
            }
        }
    }

    /**
     * Repeats the status step of bindData against the stored bean and can be called any number of
     * times. It changes only visibility and the description text, and returns at once if no bean
     * has been bound.
     */
    fun updateStatusText() {
        // 判断限购活动状态:0-未开始
        val courseSeckillVoBean = this.courseSeckillVoBean ?: return
        when (courseSeckillVoBean.status) {
            0 -> {
                // 更新布局显示
                visibility = View.VISIBLE
                descText.text = "距活动开始 ${getCountdownText()}"
            }
            1 -> {
                // 更新布局显示
                visibility = View.VISIBLE
                descText.text = "优惠名额剩余 ${courseSeckillVoBean.leftNum}"
            }
            2 -> {
                visibility = View.GONE
            }
        }
    }
}
