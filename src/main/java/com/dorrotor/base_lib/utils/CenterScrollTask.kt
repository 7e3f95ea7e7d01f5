/*
 * Runnable that steps a RecyclerView toward a target item on successive animation frames until the
 * item's top rests at offset, then calls onArrived. While the item is off screen, it scrolls half
 * a view height per frame in a direction fixed at construction. Once the item is visible, it
 * scrolls by the top's distance from offset and reschedules itself until the top stops moving.
 * schedule starts the loop, and cancel drops any pending frame.
 */
package com.dorrotor.base_lib.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

/**
 * 描述:滑动到指定item，使其顶部停在offset处
 */

class CenterScrollTask(private val mRecyclerView: RecyclerView,
                       private val position: Int,
                       private val offset: Int,
                       private val reverse: Boolean,
                       private val onArrived: (() -> Unit)?): Runnable {

    /**
     * Measured once at construction, so the RecyclerView must already be laid out for the
     * off-screen steps to move.
     */
    private val halfHeight: Int
    private val adapter: DelegateAdapter?
    private val layoutManager: VirtualLayoutManager?
    private var direction: Int = 1
    private var visible: Boolean = false
    private var lastTop: Int? = null

    init {
        halfHeight = mRecyclerView.measuredHeight / 2
        // These casts throw if the adapter or layout manager is of another type; null passes
        // through and makes run return without scrolling.
        adapter = mRecyclerView.adapter as DelegateAdapter?
        layoutManager = mRecyclerView.layoutManager as VirtualLayoutManager?
        val currentFirstVisible = if (layoutManager != null) layoutManager.findFirstVisibleItemPosition() else 0
        // Fixed here and never updated: a target after the first visible item scrolls down (+1),
        // otherwise the list scrolls up (-1).
        direction = if (currentFirstVisible < position) 1 else -1
    }

    fun schedule() {
        ViewCompat.postOnAnimation(mRecyclerView, this)
    }

    fun cancel() {
        mRecyclerView.removeCallbacks(this)
    }

    override fun run() {
        try {
            if (adapter == null || layoutManager == null) {
                return
            }
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            visible = if (reverse) {
                // With reverse, the item just above the first visible one also counts as visible.
                position >= first - 1 && position <= last
            } else {
                position >= first && position <= last
            }
            if (visible) {
                val view = layoutManager.findViewByPosition(position)
                if (view != null) {
                    val top = view.top
                    // Example: offset 100 and top 400 give dy 300, which scrolls the item up by
                    // 300 pixels.
                    val dy = top - offset
                    mRecyclerView.smoothScrollBy(0, dy)
                    // Arrival means top did not change between two frames. lastTop starts unset, so
                    // the first reading never counts as arrived.
                    if (lastTop == top) {
                        onArrived?.invoke()
                    } else {
                        lastTop = top
                        schedule()
                    }
                } else {
                    // Visible by position but no view found: this is treated as arrived.
                    onArrived?.invoke()
                }
            } else {
                mRecyclerView.smoothScrollBy(0, direction * halfHeight)
                schedule()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception stops the loop by removing pending frames.
            cancel()
        }
    }

}
