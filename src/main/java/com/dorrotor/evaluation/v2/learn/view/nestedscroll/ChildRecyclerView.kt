/*
 * Hands the unspent momentum of an upward fling from this list to an enclosing ParentRecyclerView
 * once the list reaches its top. fling records the upward velocity, the scroll listener sums the
 * distance actually travelled in totalDy, and when scrolling goes idle flingToParent turns the
 * remaining distance into a parent fling. Nested scrolling for non-touch scrolls is refused, so
 * this is the only route for the handoff, and a new finger press cancels it.
 */
package com.dorrotor.evaluation.v2.learn.view.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils
import fling.FlingCalculator
import kotlin.math.abs

class ChildRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var mParentRecyclerView: ParentRecyclerView? = null
    // 惯性(fling)速度
    private var flingVelocity = 0
    private val flingHelper = FlingCalculator(context)
    var totalDy = 0
    // 4倍屏幕高度对应的惯性速度
    private var flingLimit = flingHelper.getFlingDistanceFromOffset((ScreenUtils.getScreenHeight() * 4).toDouble())
    // 是否刚开始向上惯性滑动
    var isStartFling = false
    /**
     * Result of the last onInterceptTouchEvent check, reused by onTouchEvent so both ignore the
     * same gesture; null before the first check.
     */
    private var interceptBlocked: Boolean? = null

    init {
        this.overScrollMode = OVER_SCROLL_NEVER
        initScrollListener()
    }

    private fun initScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Idle marks the end of a fling, so the handoff is tried once per stop.
                if (newState == SCROLL_STATE_IDLE) {
                    flingToParent()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 惯性滑动开始后，重置累计距离
                if (isStartFling) {
                    totalDy = 0
                    isStartFling = false
                }
                totalDy += dy
                val parent = findParentRecyclerView()
                parent?.setAllowScrollAfterUpdate(false)
            }
        })
    }

    fun flingToParent() {
        val parent: ParentRecyclerView? = findParentRecyclerView()
        // ChildRecyclerView到达顶部时，把剩余惯性传递给Parent
        if (parent != null) {
            if (isAtTop() && flingVelocity != 0) {
                val flingDistance: Double = flingHelper.getFlingDistance(flingVelocity)
                // Only the unspent part is passed on: a fling worth 3000 px that has moved totalDy
                // = -1200 leaves 1800 px, sent as a negative velocity so the parent also moves
                // upward.
                if (flingDistance > abs(totalDy)) {
                    val finalDistance = flingDistance + totalDy
                    parent.fling(
                        0,
                        -flingHelper.getFlingDistanceFromOffset(finalDistance)
                    )
                }
                // 恢复默认
                totalDy = 0
                // Cleared together with totalDy whether or not a handoff happened, so a later idle
                // state cannot reuse this fling.
                flingVelocity = 0
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // A new press stops the running fling, so its velocity must not reach the parent
            // later.
            flingVelocity = 0
        }
        return super.dispatchTouchEvent(ev)
    }

    // 父层 ParentRecyclerView
    fun findParentRecyclerView(): ParentRecyclerView? {
        if (mParentRecyclerView != null) {
            return mParentRecyclerView
        }
        var parent = this.parent
        while (parent != null) {
            if (parent is ParentRecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    // 触顶
    fun isAtTop(): Boolean {
        return !canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val parent = findParentRecyclerView()
        // Blocked only when a parent exists and says the child may not scroll; the gesture is then
        // left to the parent.
        val blocked = parent != null && parent.canChildScroll() == false
        interceptBlocked = blocked
        if (blocked) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (interceptBlocked == true) {
            return false
        }
        return super.onTouchEvent(e)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        if (!isAttachedToWindow) {
            return false
        }
        val isFling = super.fling(velocityX, velocityY)
        // Only successful upward flings are remembered; a failed or downward fling clears the
        // velocity so nothing is handed off.
        if (isFling && velocityY < 0) {
            isStartFling = true
            flingVelocity = velocityY
        } else {
            flingVelocity = 0
        }

        return isFling
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        // Refusing non-touch nested scrolling keeps this list's fling out of the nested-scroll
        // chain; the parent gets it only through flingToParent.
        return if (type == ViewCompat.TYPE_NON_TOUCH) {
            false
        } else {
            super.startNestedScroll(axes, type)
        }
    }
}
