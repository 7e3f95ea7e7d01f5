/*
 * Shows a small prompt after a lesson segment with replay and next buttons, and a "下一节 Ns" label
 * that counts down from 2 seconds on the main-thread SafeHandler. showView resets the flags and
 * tick count, shows the view, and starts one-second ticks. A button click or the end of the
 * countdown hides the view and calls the matching NextSubjectViewListener method.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.utils.SafeHandler
import com.ralvavan.niangaomama.R

class LearnNextSubjectView : RelativeLayout, View.OnClickListener {

    /**
     * Ticks since the last showView; the label shows 2 - tickCount.
     */
    private var tickCount = 0

    private lateinit var replyText: TextView
    private lateinit var nextSubjectText: TextView

    var replyClicked = false
    var nextClicked = false
    var nextSubjectViewListener: NextSubjectViewListener? = null

    private val tickMessageWhat = 1
    private lateinit var timeHandler: SafeHandler

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // A tick that arrives once the view is no longer visible is ignored, which stops the
        // chain.
        timeHandler = SafeHandler(Looper.getMainLooper()){
            if (it.what == tickMessageWhat && visibility == View.VISIBLE){
                tickCount++
                if (tickCount >= 2){
                    nextSubjectText.text = String.format("下一节 %ds", 2 - tickCount)
                    visibility = View.GONE
                    visibility = View.GONE
                    nextSubjectViewListener?.onTimeout()
                }else if (visibility == View.VISIBLE && !replyClicked && !nextClicked){
                    nextSubjectText.text = String.format("下一节 %ds", 2 - tickCount)
                    val message = timeHandler.obtainMessage()
                    message.what = tickMessageWhat
                    timeHandler.sendMessageDelayed(message, 1000)
                }
            }
            false
        }
    }

    private fun scheduleTick(){
        val message = timeHandler.obtainMessage()
        message.what = tickMessageWhat
        timeHandler.sendMessageDelayed(message, 1000)
    }

    /**
     * Can be called again while already showing: pending ticks are removed first, so the countdown
     * restarts from 2s.
     */
    fun showView(){
        replyClicked = false
        nextClicked = false
        tickCount = 0
        timeHandler.removeMessages(tickMessageWhat)
        this.visibility = View.VISIBLE
        nextSubjectText.text = String.format("下一节 %ds", 2 - tickCount)
        scheduleTick()
    }

    /**
     * Setting a flag and hiding the view both stop any further ticks before the listener runs.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.learn_course_detail_guide_next_subject_replay -> {
                replyClicked = true
                visibility = View.GONE
                nextSubjectViewListener?.onReplyClicked()
            }

            R.id.learn_course_detail_guide_next_subject_next -> {
                nextClicked = true
                visibility = View.GONE
                nextSubjectViewListener?.onNextClicked()
            }
        }
    }

    /**
     * The text views must be bound here before showView is called, or the lateinit access throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        replyText = findViewById(R.id.learn_course_detail_guide_next_subject_replay)
        nextSubjectText = findViewById(R.id.learn_course_detail_guide_next_subject_next)
        replyText.setOnClickListener(this)
        nextSubjectText.setOnClickListener(this)
    }

    interface NextSubjectViewListener {
        //倒计时结束
        fun onTimeout()

        //下一节
        fun onNextClicked()

        //再听一遍
        fun onReplyClicked()
    }
}
