/*
 * An image view that fades between shown and hidden with HighlightAnimator at duration 700,
 * tracking its state in mShowNow. Calls made while an animation runs are ignored, and detaching
 * cancels any running animation.
 */
package com.ralvavan.fushi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import anim.HighlightAnimator

class FuShiBabyInfoSideLogo @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attributeSet, defStyle) {

    private var animator: HighlightAnimator? = null

    var mShowNow: Boolean = true

    fun fadeOut() {
        if (!mShowNow) {
            return
        }
        if (animator?.isRunning() == true) {
            return
        }
        animator = HighlightAnimator.animate(this).fadeOut(this).duration(700).onStop {
            // mShowNow stays true until the fade-out stops, so fadeIn calls made during the
            // fade-out return early.
            mShowNow = false
        }.start()
    }

    fun fadeIn() {
        if (mShowNow) {
            return
        }
        if (animator?.isRunning() == true) {
            return
        }
        // Set before the animation starts, unlike fadeOut, so a repeated fadeIn returns at once.
        mShowNow = true
        animator = HighlightAnimator.animate(this).fadeIn(this).duration(700).onStart {
            visibility = View.VISIBLE
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator?.isRunning() == true) {
            animator?.cancel()
        }
        animator = null
    }
}
