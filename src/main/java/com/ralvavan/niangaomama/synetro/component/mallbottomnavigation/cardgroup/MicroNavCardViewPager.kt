/*
 * Runs the slider's auto-scroll only while the pager is mostly on screen, judged against the
 * exposure tracker's area ratio. A scroll-changed listener, a post after attach and the end of
 * each touch all re-check visibility and start or stop auto-scroll to match. A touch-down stops it
 * during a drag, and userInputEnabled set to false ignores all touches.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.cardgroup

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewTreeObserver
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager
import exposure.ExposureTracker

internal class MicroNavCardViewPager @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : SliderViewPager(context, attrs) {

    private val visibleRect = Rect()
    var userInputEnabled: Boolean = true
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateAutoPlay() }

    override fun isAutoScrollDisabled(): Boolean = !isMostlyVisible()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps repeated attaches from registering the same listener twice.
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        // Posted so the check runs after layout, when the visible rect and measured height are
        // known.
        postVisibilityCheck()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!userInputEnabled) {
            return false
        }
        val intercepted = super.onInterceptTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            stopAutoScroll()
        } else if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            updateAutoPlay()
        }
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!userInputEnabled) {
            return false
        }
        val handled = super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            updateAutoPlay()
        }
        return handled
    }

    private fun isMostlyVisible(): Boolean {
        if (!isShown || measuredHeight <= 0) {
            return false
        }
        if (!getGlobalVisibleRect(visibleRect)) {
            return false
        }
        // If the ratio were 0.5, a 400 px tall pager would need more than 200 px visible.
        return visibleRect.height() > measuredHeight * ExposureTracker.getInstance().exposureAreaRatio
    }

    private fun postVisibilityCheck() {
        post { updateAutoPlay() }
    }

    private fun updateAutoPlay() {
        val visible = isMostlyVisible()
        if (visible && !isAutoScrolling) {
            restartAutoScroll()
        } else if (!visible && isAutoScrolling) {
            stopAutoScroll()
        }
    }
}
