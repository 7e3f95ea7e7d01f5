/*
 * Shows the limited-time purchase strip without a resource image. bindData stores the purchase
 * bean, fills the sale price and the struck-through original price, then uses the status to choose
 * between a start countdown and a remaining-quota line. showCountdown and showLeftCount reread the
 * stored bean, so they can be called again later to refresh the text. They do nothing until
 * bindData has stored a bean with the matching status. onFinishInflate must run before bindData,
 * because reading the lateinit view fields earlier throws.
 */
package mall.dorrotor.com.content.detail.widget.item.limit

import android.content.Context
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.bean.CourseSeckillVoBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.ralvavan.niangaomama.R.id as ViewIds

class LimitBuyWithOutResourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 限购现价
     */
    lateinit var limitPrice: TextView

    /**
     * 限购原价
     */
    lateinit var originPrice: TextView

    /**
     * 限购时间:整个区域
     */
    lateinit var timeContainer: LinearLayout

    /**
     * 限购时间:天的数量
     */
    lateinit var timeDayNum: TextView

    /**
     * 限购时间:天
     */
    lateinit var timeDay: TextView

    /**
     * 限购时间:时:分:秒
     */
    lateinit var timeDesc: TextView

    /**
     * 优惠剩余
     */
    lateinit var leftCount: TextView

    /**
     * Last bean passed to bindData. It is null after a null bind, which makes both refresh methods
     * return at once.
     */
    var courseSeckillVoBean: CourseSeckillVoBean? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        limitPrice = findViewById(ViewIds.content_limit_buy_atmosphere_normal_limit_price)
        originPrice = findViewById(ViewIds.content_limit_buy_atmosphere_normal_limit_origin)
        timeContainer = findViewById(ViewIds.content_limit_buy_atmosphere_normal_time)
        timeDayNum = findViewById(ViewIds.content_limit_buy_atmosphere_normal_time_day_num)
        timeDay = findViewById(ViewIds.content_limit_buy_atmosphere_normal_time_day)
        timeDesc = findViewById(ViewIds.content_limit_buy_atmosphere_normal_time_desc)
        leftCount = findViewById(ViewIds.content_limit_buy_atmosphere_normal_count)
    }

    fun bindData(
        resourcePrice: Long?,
        seckillVoBean: CourseSeckillVoBean?
    ) {
        // Stored before the null check so that a null bind also clears the bean that the refresh
        // methods read.
        this.courseSeckillVoBean = seckillVoBean
        if (seckillVoBean == null) {
            visibility = View.GONE
            return
        }

        // 设置现价:限购价
        limitPrice.text = AmountFormatter.toPlainAmount(seckillVoBean.seckillPrice)

        // 设置原价
        val originPriceText = "¥ ${AmountFormatter.toPlainAmount(resourcePrice!!)}"
        val ssb = SpannableString(originPriceText)
        // Strikes through the whole string, from index 0 to its length, yuan sign included; e.g. a
        // seven-character text "¥ 12.50" gets a span over 0..7.
        ssb.setSpan(StrikethroughSpan(), 0, ssb.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        originPrice.text = ssb

        // 判断限购活动状态:0-未开始
        when (seckillVoBean.status) {
            // The countdown row and the quota line are toggled in opposite ways for status 0 and
            // 1, so rebinding with a new status never leaves both shown.
            0 -> {
                // 更新布局显示
                visibility = View.VISIBLE
                timeContainer.visibility = View.VISIBLE

                leftCount.visibility = View.GONE

                showCountdown()
            }
            1 -> {
                // 更新布局显示
                visibility = View.VISIBLE
                timeContainer.visibility = View.GONE

                leftCount.visibility = View.VISIBLE

                showLeftCount()
            }
            // Status 2 hides the whole strip, and the prices set above stay in their views unseen.
            // A status outside 0 to 2 matches no branch and keeps the current visibility.
            2 -> {
                visibility = View.GONE
            }
        }
    }

    /**
     * 展示剩余优惠总数
     */
    fun showLeftCount() {
        val limitBuyInfo = courseSeckillVoBean ?: return
        // Only an ongoing activity (status 1) has a quota to show. In any other state the previous
        // text is left as it was.
        if (limitBuyInfo.status != 1) return
        leftCount.text = "优惠名额剩余 ${limitBuyInfo.leftNum}"
    }

    /**
     * 更新倒计时
     */
    fun showCountdown() {
        // 存在限购活动时
        val limitBuyInfo = courseSeckillVoBean ?: return

        // 取出活动状态
        if (limitBuyInfo.status != 0) return

        // 取限购开始时间
        val startTimeVal = limitBuyInfo.startTime ?: return

        // 走到这里说明活动状态为未开始,拿开始时间算倒计时
        try {
            val countdown = DateTimeUtils.buildCountdown(startTimeVal.toLong(), true)

            // 更新倒计时
            if (countdown.days.toLong() == 0L) {
                timeDayNum.text = ""
                timeDay.visibility = View.INVISIBLE

                timeDesc.text = "${countdown.hours}:${countdown.minutes}:${countdown.seconds}"
            } else {
                timeDayNum.text = countdown.days
                timeDay.visibility = View.VISIBLE

                timeDesc.text = "${countdown.hours}:${countdown.minutes}:${countdown.seconds}"
            }
        } catch (e: Exception) {
            // Any failure while converting the start time or building the countdown is only
            // printed, and the previous countdown text stays on screen.
            e.printStackTrace()
        }
    }
}
