/*
 * Sends every smoothScrollToPosition call through one CenterSmoothScroller, which either
 * constructor creates once for this layout manager.
 */
package com.dorrotor.evaluation.v2.learn.view.video.dialog

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//平滑居中
class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {
        // The context must be non-null here, or the !! throws.
        scroller = CenterSmoothScroller(context!!)
    }

    constructor(
        context: Context?, orientation: Int, reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout) {
        scroller = CenterSmoothScroller(context!!)
    }

    private var scroller: CenterSmoothScroller? = null

    override fun smoothScrollToPosition(
        view: RecyclerView?, state: RecyclerView.State?, position: Int
    ) {
        // The same scroller instance is reused and only its target changes on each call.
        scroller?.targetPosition = position
        startSmoothScroll(scroller)
    }
}
