/*
 * Shows a countdown as six digit views for hours, minutes and seconds, inflated from a layout in
 * every constructor. updateDisplay splits a remaining time in milliseconds through toCountDownTime
 * and writes the tens and units of each part into its pair of views.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class EducaionChildCountDownView : FrameLayout {

    var tvHour1: TextView? = null
    var tvHour2: TextView? = null
    var tvMinute1: TextView? = null
    var tvMinute2: TextView? = null
    var tvSecond1: TextView? = null
    var tvSecond2: TextView? = null
    var tvMillSecond: TextView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Each call inflates the layout into this view again, so it runs once per constructor. Ids
     * missing from the layout leave their fields null, and later setText calls skip them.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.evaluation_child_education_countdown_view, this)

        tvHour1 = findViewById(R.id.tv_hour1)
        tvHour2 = findViewById(R.id.tv_hour2)
        tvMinute1 = findViewById(R.id.tv_minute1)
        tvMinute2 = findViewById(R.id.tv_minute2)
        tvSecond1 = findViewById(R.id.tv_second1)
        tvSecond2 = findViewById(R.id.tv_second2)
    }

    fun updateDisplay(millisInFuture: Long) {
        //时间格式化
        val countDownTime = toCountDownTime(millisInFuture)
        // Hours keep only their last two digits so that they fit two views; for example, 125 hours
        // shows as 25.
        countDownTime.hours = countDownTime.hours % 100

        tvHour1?.setText((countDownTime.hours / 10).toString())
        tvHour2?.setText((countDownTime.hours % 10).toString())
        tvMinute1?.setText((countDownTime.minutes / 10).toString())
        tvMinute2?.setText((countDownTime.minutes % 10).toString())
        tvSecond1?.setText((countDownTime.seconds / 10).toString())
        tvSecond2?.setText((countDownTime.seconds % 10).toString())
    }

    /**
     * Negative input is clamped to 0. For 3,725,400 ms the result is 1 hour, and the remainder of
     * 125,400 gives 2 minutes, 5 seconds and 400 ms, which is stored as 4 tenths. The display then
     * shows 01 02 05.
     */
    fun toCountDownTime(millisInFuture: Long): CountDownTime {
        var millisInFuture = millisInFuture
        if (millisInFuture < 0) {
            millisInFuture = 0
        }
        val hourMillis = (60 * 60 * 1000).toLong()
        val minuteMillis = (60 * 1000).toLong()
        val secondMillis = (1000).toLong()
        val countDownTime = CountDownTime()
        countDownTime.hours = millisInFuture / hourMillis
        val surplusTime = millisInFuture % hourMillis
        countDownTime.minutes = surplusTime / minuteMillis
        countDownTime.seconds = surplusTime % minuteMillis / secondMillis
        countDownTime.millis = surplusTime % minuteMillis % secondMillis / 100
        return countDownTime
    }

    /**
     * Mutable result of toCountDownTime. Minutes and seconds stay in 0 to 59 and millis in 0 to 9,
     * while hours are unbounded until updateDisplay trims them.
     */
    class CountDownTime {
        /**
         * 时
         */
        var hours: Long = 0

        /**
         * 分
         */
        var minutes: Long = 0

        /**
         * 秒
         */
        var seconds: Long = 0

        /**
         * 十分之一秒
         */
        var millis: Long = 0
    }

}
