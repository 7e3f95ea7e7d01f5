/*
 * A vertical scroll container that takes nested pre-scroll for itself until its scroll offset
 * reaches a set header height, or hands that pre-scroll to the nearest nested-scrolling ancestor
 * when delegation is on. After each pre-scroll it compares scrollY with the height from
 * setTopViewHeight and calls the listener from setCeilingListen when the at-top state flips.
 * onTouchEvent measures finger velocity on release and raises a flag that dispatchNestedPreFling
 * reports while the superclass handles that same event.
 */
package com.dorrotor.evaluation.v2.learn.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import androidx.core.view.NestedScrollingParent2

class ConsumeNestedScrollView : ConsumeNestedScrollView1 {

    private var minFlingVelocity: Int = 0
    private var maxFlingVelocity: Int = 0
    private var velocityTracker: VelocityTracker? = null

    private var pendingUpAnimation: Boolean = false
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var viewConfiguration = ViewConfiguration.get(context)

    /**
     * When true, onNestedPreScroll forwards to an ancestor and never scrolls this view itself.
     */
    private var delegateToParent = false
    /**
     * True while scrollY is below targetHeight; starts true and is recomputed after every nested
     * pre-scroll.
     */
    private var isTop = true
    private var onTop: ((Boolean) -> Unit)? = null
    private var targetHeight = 0
    private var name: String = ""

    override fun getName(): String {
        return name
    }

    fun setName(nameStr: String) {
        this.name = nameStr
    }

    /**
     * When enabled, pre-scroll events are forwarded to the nearest nested scrolling parent.
     */
    fun setDelegateToParent(value: Boolean) {
        delegateToParent = value
        // Passing false leaves nested scrolling enabled as it was.
        if (value) {
            isNestedScrollingEnabled = true
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {

        var isTopNow = true
        if (delegateToParent) {
            var parent: ViewParent? = parent
            while (parent != null) {
                // Only the first ancestor implementing NestedScrollingParent2 gets the call; with
                // none, nothing is consumed.
                if (parent is NestedScrollingParent2) {
                    parent.onNestedPreScroll(target, dx, dy, consumed, type)
                    break
                } else {
                    parent = parent.parent
                }
            }
        } else {
            // Only downward drags are taken, and only up to targetHeight. With targetHeight 300
            // and scrollY 250, dy 80 consumes 50 and pins the view at 300, while dy 40 consumes
            // and scrolls all 40. Upward drags pass through unconsumed.
            if (dy > 0 && targetHeight > scrollY) {
                val toDy = scrollY + dy
                val space = toDy - targetHeight
                if (dy > 0 && space > 0) {
                    consumed[1] = targetHeight - scrollY
                    scrollTo(0, targetHeight)
                } else {
                    consumed[1] = dy
                    scrollBy(0, dy)
                }
            }
        }
        if (scrollY >= targetHeight) {
            isTopNow = false
        }
        if (isTopNow != isTop) {
            // The listener receives isTop as it was before this pre-scroll.
            onTop?.invoke(isTop)
        }
        this.isTop = isTopNow
    }

    /**
     * Returning true reports the fling as consumed. The flag is set only during the superclass's
     * handling of an ACTION_UP with upward finger motion.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return pendingUpAnimation
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val action = ev?.actionMasked
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        activePointerId = ev!!.getPointerId(0)
        velocityTracker!!.addMovement(ev)
        when (action) {
            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker!!
                tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                // Velocity is in pixels per second, capped by maxFlingVelocity, and negated so
                // that upward finger movement gives a positive value.
                val velocity = -tracker.getYVelocity(0)

                if (velocity > 0) {
                    pendingUpAnimation = true
                }
                tracker.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        val handled = super.onTouchEvent(ev)
        // Cleared after every event so the flag never outlives the release that raised it.
        pendingUpAnimation = false
        return handled
    }

    fun setCeilingListen(cil: ((Boolean) -> Unit)) {
        this.onTop = cil
    }

    fun setTopViewHeight(height: Int) {
        this.targetHeight = height
    }

}
