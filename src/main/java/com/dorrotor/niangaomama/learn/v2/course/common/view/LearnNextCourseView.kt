/*
 * Shows a popup after a course ends with up to three stars and a "下一节Ns" label that counts down
 * from 3 seconds, then hides itself and reports how it was closed. showStars sets the stars, makes
 * the view visible, clears the click flags and the tick count, and starts a chain of one-second
 * messages on the main-thread SafeHandler. Each tick either finishes the countdown or schedules
 * the next one. The replay button, the next button, or reaching zero hides the view and calls the
 * matching FunListener method. The child views are only bound in onFinishInflate, so showStars
 * must not run before inflation finishes.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.utils.SafeHandler
import com.ralvavan.niangaomama.R

/**
 * 继续学习课程界面 (完成课程后的弹框)
 */
class LearnNextCourseView : RelativeLayout, View.OnClickListener {

    /**
     * Ticks handled since the last showStars; the label shows countdownSeconds - tickCount, so 0
     * ticks shows "下一节3s".
     */
    private var tickCount = 0

    private lateinit var contentContainer: RelativeLayout
    private lateinit var starOne: ImageView
    private lateinit var starTwo: ImageView
    private lateinit var starThree: ImageView
    private lateinit var contentText: TextView
    private lateinit var againText: TextView
    private lateinit var nextText: TextView

    /**
     * Tags countdown messages so showStars can remove any pending one before it starts a new
     * chain.
     */
    private val tickMessageWhat = 1
    private val countdownSeconds = 3
    private lateinit var timeHandler: SafeHandler

    var funListener: FunListener? = null

    /**
     * Set by onClick and cleared by showStars; while either is true the tick handler schedules no
     * further ticks.
     */
    var replyClicked = false //再学一遍
    var nextClicked = false //下一课

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)


    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Runs once per tick on the main looper. A tick that arrives after the view has been
        // hidden by a click or by GONE does nothing, which ends the chain.
        timeHandler = SafeHandler(Looper.getMainLooper()){
            if (it.what == tickMessageWhat && visibility == View.VISIBLE){
                tickCount++
                if (tickCount >= countdownSeconds){
                    nextText.text = String.format("下一节%ds", countdownSeconds - tickCount)
                    visibility = View.GONE
                    visibility = View.GONE
                    funListener?.onTimeout()
                }else if (visibility == View.VISIBLE && !replyClicked && !nextClicked){
                    nextText.text = String.format("下一节%ds", countdownSeconds - tickCount)
                    val message = timeHandler.obtainMessage()
                    message.what = tickMessageWhat
                    timeHandler.sendMessageDelayed(message, 1000)
                }
            }
            // Returns false, so the message is not reported as handled by this callback.
            false
        }
    }

    /**
     * Fills the star at starIndex (1 to 3) once the pop-in animation ends; any other index, such
     * as 0, changes nothing.
     */
    private class StarAnimationListener(private val starIndex: Int,
                                        private val view: LearnNextCourseView) : Animation.AnimationListener {

        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationEnd(animation: Animation?) {
            when (starIndex) {
                1 -> {
                    view.starOne.setImageResource(R.drawable.learn_next_star_full)
                }
                2 -> {
                    view.starTwo.setImageResource(R.drawable.learn_next_star_full)
                }
                3 -> {
                    view.starThree.setImageResource(R.drawable.learn_next_star_full)
                }
            }
        }

        override fun onAnimationStart(animation: Animation?) {
        }

    }

    /**
     * Scales from zero to full size around the view's centre over 500 ms, then the listener fills
     * star starIndex.
     */
    private fun createStarAnimation(starIndex: Int): ScaleAnimation {
        val animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 500
        animation.setAnimationListener(StarAnimationListener(starIndex, this))
        return animation
    }

    /**
     * Clicks on the popup's own background reach here too, but they match no case, so they are
     * consumed without any effect.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.learn_gain_certificate_again -> {
                replyClicked = true
                visibility = View.GONE
                funListener?.onReplyClicked()
            }
            R.id.learn_gain_certificate_next -> {
                nextClicked = true
                visibility = View.GONE
                funListener?.onNextClicked()
            }
        }
    }

    private fun scheduleTick(){
        val message = timeHandler.obtainMessage()
        message.what = tickMessageWhat
        timeHandler.sendMessageDelayed(message, 1000)
    }

    fun setContentText(content: CharSequence) {
        contentText.text = content
    }

    /**
     * starCount is expected to be 0 to 3. When style is 2 the third star is hidden, and any other
     * style shows it.
     */
    fun showStars(starCount: Int, animation : Boolean, style: Int) {

        if (style == 2) {
            starThree.visibility = View.GONE
        } else {
            starThree.visibility = View.VISIBLE
        }

        // When animated, the stars below starCount are drawn full and the last one is left empty.
        // For example, with starCount 3 stars one and two are full, and star three fills when the
        // container's scale animation ends. For starCount 1, all three stars start empty.
        if (animation) {
            when (starCount) {
                0 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_empty)
                    starTwo.setImageResource(R.drawable.learn_next_star_empty)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
                1 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_empty)
                    starTwo.setImageResource(R.drawable.learn_next_star_empty)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
                2 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_full)
                    starTwo.setImageResource(R.drawable.learn_next_star_empty)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
                3 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_full)
                    starTwo.setImageResource(R.drawable.learn_next_star_full)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
            }
            // The whole content container scales in, not only the new star.
            contentContainer.startAnimation(createStarAnimation(starCount))
        }else {
            when (starCount) {
                0 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_empty)
                    starTwo.setImageResource(R.drawable.learn_next_star_empty)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
                1 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_full)
                    starTwo.setImageResource(R.drawable.learn_next_star_empty)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
                2 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_full)
                    starTwo.setImageResource(R.drawable.learn_next_star_full)
                    starThree.setImageResource(R.drawable.learn_next_star_empty)
                }
                3 -> {
                    starOne.setImageResource(R.drawable.learn_next_star_full)
                    starTwo.setImageResource(R.drawable.learn_next_star_full)
                    starThree.setImageResource(R.drawable.learn_next_star_full)
                }
            }
        }

        this.visibility = View.VISIBLE

        // Resets the state left by a previous showing, so each call gets a fresh 3-second
        // countdown.
        replyClicked = false
        nextClicked = false
        tickCount = 0
        nextText.text = String.format("下一节%ds", countdownSeconds - tickCount)
        // Drops any tick still pending from an earlier call, so two countdown chains never run at
        // the same time.
        timeHandler.removeMessages(tickMessageWhat)
        scheduleTick()
    }

    /**
     * Binds the lateinit child views; any method that touches them before this runs throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        contentContainer = findViewById(R.id.learn_guide_next_content_container)
        starOne = findViewById(R.id.learn_next_star_one)
        starTwo = findViewById(R.id.learn_next_star_two)
        starThree = findViewById(R.id.learn_next_star_three)
        contentText = findViewById(R.id.learn_gain_certificate_content)
        againText = findViewById(R.id.learn_gain_certificate_again)
        nextText = findViewById(R.id.learn_gain_certificate_next)
        // Making the root clickable keeps touches on the popup from reaching views behind it.
        this.setOnClickListener(this)

        againText.setOnClickListener(this)
        nextText.setOnClickListener(this)
    }

    /**
     * Exactly one of these fires per showing, whichever of a button click or the timeout comes
     * first.
     */
    interface FunListener{
        fun onNextClicked()
        fun onReplyClicked()
        fun onTimeout()
    }
}
