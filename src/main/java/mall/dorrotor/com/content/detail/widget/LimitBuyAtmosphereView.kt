/*
 * Shows a limited-time sale banner in one of two lazily inflated child views, and refreshes it
 * every second until the sale starts. bindCourseSeckill stores the sale data, shows the matching
 * child and then starts the countdown only for status 0. The timer task hops to the UI thread to
 * refresh whichever child exists. Once startTime has passed, it posts a KnowledgeRefreshEvent and
 * cancels itself. Both stubs are found in onFinishInflate, so binding must come after inflation,
 * and detaching from the window stops the timer.
 */
package mall.dorrotor.com.content.detail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

import app.eventbus.EventBusHelper
import event.KnowledgeRefreshEvent

import com.dorrotor.base_lib.bean.CourseSeckillVoBean
import com.ralvavan.niangaomama.R

import java.util.Timer
import java.util.TimerTask

import timer.NamedTimer

import mall.dorrotor.com.content.detail.widget.item.limit.LimitBuyWithOutResourceView
import mall.dorrotor.com.content.detail.widget.item.limit.LimitBuyWithResourceView

class LimitBuyAtmosphereView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
    }

    var courseSeckillVoBean: CourseSeckillVoBean? = null
    lateinit var normalViewStub :ViewStub
    var normalView : LimitBuyWithOutResourceView? = null

    lateinit var backgroundViewStub : ViewStub
    var beckgroundVioew : LimitBuyWithResourceView? = null

    private var timer: Timer? = null

    //刷新间隔时间
    private val intervalMillis : Long = 1000

    fun startCountdown() {
        // Repeated binds reuse the running timer instead of adding a second one; since only
        // onDetachedFromWindow resets this to null, a timer that cancelled itself is not restarted
        // until the view is detached.
        if(timer == null){
            timer = NamedTimer("LimitBuyAtmosphereView", "\u200bmall.dorrotor.com.content.detail.widget.LimitBuyAtmosphereView")
            val task = object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the timer's own thread, so all view updates are
                    // posted to the UI thread.
                    post {
                        normalView?.showCountdown()
                        beckgroundVioew?.updateStatusText()
                        val startTime = courseSeckillVoBean?.startTime
                        // startTime is compared as epoch milliseconds: if it is 1,000 ms before
                        // the current time, the refresh event fires once and the timer stops; a
                        // null startTime keeps the countdown ticking.
                        if (startTime != null && startTime.toLong() < System.currentTimeMillis()){
                            EventBusHelper.post(KnowledgeRefreshEvent())
                            timer?.cancel()
                        }
                    }
                }
            }
            // First tick comes after one interval (1 s), then repeats every 1 s.
            timer?.schedule(task,intervalMillis,intervalMillis)
        }
    }

    fun startCountdownIfUpcoming(){
        // Any other status, or no bound data, leaves the countdown stopped.
        if(courseSeckillVoBean?.status == 0){
            startCountdown()
        }
    }

    fun bindCourseSeckill(currentTime: Long, courseSeckillVoBean: CourseSeckillVoBean?) {
        this.courseSeckillVoBean = courseSeckillVoBean
        showAtmosphereView(currentTime)
        startCountdownIfUpcoming()
    }

    fun showAtmosphereView(currentTime: Long) {
        courseSeckillVoBean?.let { data ->
            if (TextUtils.isEmpty(data.backgroundImage)) {
                if (normalView == null) {
                    normalView = normalViewStub.inflate() as LimitBuyWithOutResourceView
                } else {
                    normalView?.visibility = View.VISIBLE
                }
                normalView?.bindData(currentTime, courseSeckillVoBean)
            } else {
                if (beckgroundVioew == null) {
                    beckgroundVioew = backgroundViewStub.inflate() as LimitBuyWithResourceView?
                } else {
                    beckgroundVioew?.visibility = View.VISIBLE
                }
                beckgroundVioew?.bindData(currentTime, courseSeckillVoBean)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        // Clearing the reference lets a later startCountdown build a fresh timer, since a
        // cancelled Timer cannot schedule again.
        timer = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        normalViewStub = findViewById(R.id.content_limit_buy_atmosphere_without_resource)
        backgroundViewStub = findViewById(R.id.content_limit_buy_atmosphere_with_resource)
    }
}
