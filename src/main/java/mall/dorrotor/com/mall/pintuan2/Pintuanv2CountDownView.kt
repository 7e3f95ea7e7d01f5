/*
 * Shows a remaining time as hours, minutes, seconds and tenths of a second, with each digit in its
 * own TextView from an inflated layout. Every constructor calls initViews, which inflates the
 * layout and looks up the seven digit views. updateCountDown then splits a millisecond count
 * through toTimeParts into a CountDownTime and writes one digit per view. The view has no timer of
 * its own, so the caller must call updateCountDown for each tick.
 */
package mall.dorrotor.com.mall.pintuan2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class Pintuanv2CountDownView : FrameLayout {

    var tvHour1: TextView? = null
    var tvHour2: TextView? = null
    var tvMinute1: TextView? = null
    var tvMinute2: TextView? = null
    var tvSecond1: TextView? = null
    var tvSecond2: TextView? = null
    var tvMillSecond: TextView? = null

    constructor(context: Context): super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.mall_widget_pintuanv2_countdown, this)
        tvHour1 = findViewById(R.id.tv_hour1)
        tvHour2 = findViewById(R.id.tv_hour2)
        tvMinute1 = findViewById(R.id.tv_minute1)
        tvMinute2 = findViewById(R.id.tv_minute2)
        tvSecond1 = findViewById(R.id.tv_second1)
        tvSecond2 = findViewById(R.id.tv_second2)
        tvMillSecond = findViewById(R.id.tv_millsecond)
    }

    /**
     * Example: 3,723,456 ms splits into 1 h, 2 min, 3 s and 456 ms, which is 4 tenths, so the
     * digits read 0 1, 0 2, 0 3 and 4.
     */
    fun updateCountDown(millSecond: Long) {
        var time = toTimeParts(millSecond)
        // only two digits are shown for the hours
        time.hours = time.hours.rem(100)
        tvHour1?.text = "${time.hours.div(10)}"
        tvHour2?.text = "${time.hours.rem(10)}"

        tvMinute1?.text = "${time.minutes.div(10)}"
        tvMinute2?.text = "${time.minutes.rem(10)}"

        tvSecond1?.text = "${time.seconds.div(10)}"
        tvSecond2?.text = "${time.seconds.rem(10)}"

        tvMillSecond?.text = "${time.millSecond}"
    }

    private fun toTimeParts(totalMs: Long): CountDownTime {
        // A negative count is clamped to zero, so an expired countdown shows all zeros instead of
        // negative digits.
        val ms = if (totalMs < 0) 0L else totalMs

        val time = CountDownTime()
        var rest = ms
        val mSecondUnit = 100
        val secondUnit = 1000L
        val minuteUnit = 60L * secondUnit
        val hourUnit = 60L * minuteUnit

        time.hours = rest / hourUnit
        rest %= hourUnit

        time.minutes = rest / minuteUnit
        rest %= minuteUnit

        time.seconds = rest / secondUnit
        rest %= secondUnit

        // tenths of a second
        time.millSecond = rest / mSecondUnit

        return time
    }

    /**
     * Holds the parts of one split; hours can exceed 99 here until updateCountDown wraps them.
     */
    private class CountDownTime {
        var hours = 0L
        var minutes = 0L
        var seconds = 0L
        var millSecond = 0L
    }

}
