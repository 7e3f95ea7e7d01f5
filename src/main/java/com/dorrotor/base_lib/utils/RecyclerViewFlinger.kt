/*
 * A Runnable that scrolls a RecyclerView using vlayout's VirtualLayoutManager and DelegateAdapter
 * until a target adapter position sits offset pixels below the top. On each animation frame it
 * either scrolls half the view height toward the target, or, once the target is laid out, scrolls
 * by the target's top minus offset. It repeats until the target's top stops changing and then
 * calls the finished listener. Start it with postOnAnimation; stop removes pending runs.
 */
package com.dorrotor.base_lib.utils

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

class RecyclerViewFlinger(
    private val mRecyclerView: RecyclerView,
    private val targetPosition: Int,
    private val offset: Int,
    private val isStickAdapter: Boolean = false,
    private val mFinishedListener: (() -> Unit)?
) : Runnable {
    /**
     * Fixed at construction from the measured height, for example 1000px gives 500px per frame.
     */
    private val step = mRecyclerView.measuredHeight / 2
    private var lastTop = 0
    private var inScreen = false
    private var direction = 1
    private val mDelegateAdapter: DelegateAdapter? = mRecyclerView.adapter as DelegateAdapter?
    private val virtualLayoutManager: VirtualLayoutManager? = mRecyclerView.layoutManager as VirtualLayoutManager?

    init {
        val firstVisibleItemPosition = virtualLayoutManager?.findFirstVisibleItemPosition() ?: 0
        // The direction is chosen once: upward (-1) when the first visible position is at or past
        // the target, otherwise downward.
        direction = if (firstVisibleItemPosition >= targetPosition) -1 else 1
    }

    override fun run() {
        try {
            // Returns without rescheduling when either the adapter or the layout manager is null.
            mDelegateAdapter ?: return
            virtualLayoutManager ?: return
            val firstVisibleItemPosition = virtualLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = virtualLayoutManager.findLastVisibleItemPosition()

            inScreen = if (isStickAdapter) {
                // With a sticky adapter, the target also counts as on screen when it sits one
                // position above the first visible item.
                targetPosition in (firstVisibleItemPosition - 1)..lastVisibleItemPosition
            } else {
                firstVisibleItemPosition <= targetPosition && targetPosition <= lastVisibleItemPosition
            }

            if (!inScreen) {
                mRecyclerView.smoothScrollBy(0, step * direction)
                postOnAnimation()
                return
            }

            // If the target is in range but has no view, the scroll ends and the listener is
            // called.
            val findViewByPosition = virtualLayoutManager.findViewByPosition(targetPosition) ?: run {
                mFinishedListener?.invoke()
                return
            }
            val distance = findViewByPosition.top
            mRecyclerView.smoothScrollBy(0, distance - offset)
            // The scroll ends when the top repeats. For example, with offset 20 and top 120, it
            // scrolls 100; if the next frame reads 20 and then 20 again, it finishes. lastTop
            // starts at 0, so a target already at top 0 finishes on the first in-range pass.
            if (lastTop == distance) {
                mFinishedListener?.invoke()
            } else {
                lastTop = distance
                postOnAnimation()
            }
        } catch (e: Exception) {
            // Any exception removes pending runs without calling the listener.
            e.printStackTrace()
            stop()
        }
    }


    fun postOnAnimation() = ViewCompat.postOnAnimation(mRecyclerView, this)

    fun stop() {
        mRecyclerView.removeCallbacks(this)
    }
}
