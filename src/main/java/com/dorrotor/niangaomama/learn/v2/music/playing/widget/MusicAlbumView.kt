/*
 * An ImageView that spins its own image nonstop, one full turn every four seconds at constant
 * speed, while its animator runs. Both constructors end in the three-argument one, which builds
 * the single rotation animator. The four control methods only drive that animator: startAnim
 * first, then pauseAnim and resumeAnim as needed, and stopAnim to end it.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

class MusicAlbumView : ImageView {
    private val objectAnimator: ObjectAnimator?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, -1) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Rotates from 0 to 360 degrees. RESTART jumps back to 0, which is the same angle as 360,
        // so the turn shows no visible jump.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
        objectAnimator.setDuration(4000)
        objectAnimator.setInterpolator(LinearInterpolator())
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE)
        objectAnimator.setRepeatMode(ValueAnimator.RESTART)

    }

    fun startAnim() {
        objectAnimator!!.start()
    }

    fun pauseAnim() {
        objectAnimator!!.pause()
    }

    /**
     * Continues from the angle where pauseAnim stopped instead of going back to 0.
     */
    fun resumeAnim() {
        objectAnimator!!.resume()
    }

    fun stopAnim() {
        objectAnimator!!.end()
    }
}
