/*
 * A LinearLayoutManager that runs every smooth scroll through one CenterSmoothScroller created in
 * its constructor. Each smoothScrollToPosition call retargets that instance and starts it. Both
 * constructors need a non-null context, since !! throws otherwise.
 */
package com.dorrotor.alnefen.learn.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    private var scroller: CenterSmoothScroller? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        scroller = CenterSmoothScroller(context!!)
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout) {
        scroller = CenterSmoothScroller(context!!)
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        // The same instance is reused, so only its target position changes between scrolls.
        scroller?.targetPosition = position
        startSmoothScroll(scroller)
    }
}
