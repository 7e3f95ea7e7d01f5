/*
 * Plays a one-shot star reward animation and then hides itself. Each of the three child image
 * views gets its own animation, all timed from a 125 ms base delay: the star scales up, the
 * background ring fades in and spins, and the shadow flashes once. A main-thread timer hides the
 * view after 1800 ms and notifies callBackListener, which playWithCallback fills from a Runnable.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.ralvavan.niangaomama.R

class LearnGainStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var starBg: ImageView
    private lateinit var starShadow: ImageView
    private lateinit var star: ImageView
    private val startDelay: Long = 125
    var callBackListener: CallBackListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        starBg = findViewById(R.id.learn_course_detail_gain_star_item_bg)
        starShadow = findViewById(R.id.learn_course_detail_gain_star_shadow_item)
        star = findViewById(R.id.learn_course_detail_gain_star_item)
        setOnClickListener(OnClickListener {
            // 仅拦截点击事件
        })
    }

    fun createStarBgAnimation(): AnimationSet {
        val animationSet = AnimationSet(false).apply {
            // 360000 degrees over 5,000,000 ms is 0.072 degrees per ms, which is one full turn
            // every 5 seconds at a steady rate, repeating without end around the view's centre.
            addAnimation(RotateAnimation(0f, 360000f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 5000000L
                repeatCount = -1
                interpolator = LinearInterpolator()
                startOffset = startDelay
                repeatMode = Animation.RESTART
            })
            // Fades the ring in over 30 ms after the same 125 ms delay; the fill flags keep it
            // transparent during the delay and opaque once done.
            addAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 30
                fillBefore = true
                fillAfter = true
                repeatCount = 0
                startOffset = startDelay
            })
        }
        return animationSet
    }

    fun createStarShadowAnimation(): Animation {
        // Fades in over 400 ms starting at 250 ms, then one reverse pass fades it out, so the
        // shadow is done at 250 + 800 = 1050 ms.
        return AlphaAnimation(0f, 1f).apply {
            repeatMode = Animation.REVERSE
            repeatCount = 1
            duration = 400
            startOffset = startDelay * 2
        }
    }

    fun createStarAnimation(): ScaleAnimation {
        return ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = startDelay * 2
        }
    }

    fun playAnimation() {
        setVisibility(View.VISIBLE)
        star.startAnimation(createStarAnimation())
        starBg.startAnimation(createStarBgAnimation())
        starShadow.startAnimation(createStarShadowAnimation())
        // Fires at 1800 ms, after the shadow has finished; the endlessly rotating ring is still
        // running but disappears with the view.
        MainThreadUtils.getMainHandler().postDelayed(Runnable {
            setVisibility(View.GONE)
            this.callBackListener?.onFinished()
        }, 1800)
    }

    fun playWithCallback(callback: Runnable) {
        // The listener is assigned after playAnimation and still gets called, because the delayed
        // runnable reads callBackListener only when it fires.
        playAnimation()
        this.callBackListener = RunnableCallBackListener(callback)
    }

    class RunnableCallBackListener(private val runnable: Runnable) : CallBackListener {
        override fun onFinished() {
            runnable.run()
        }
    }

    interface CallBackListener {
        fun onFinished()
    }
}
