/*
 * A RecyclerView smooth scroller that, for vertical scrolls with a positive offset, stops the
 * target view offset pixels below the start of the visible area instead of flush with it.
 */
package com.dorrotor.base_lib.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context, private val offset: Int) :
    LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        if (snapPreference == SNAP_TO_ANY) {
            // Example: boxStart 0, offset 100, viewStart 500 gives -400, moving the view up until
            // its top sits 100 pixels below the box start.
            return boxStart + offset - viewStart
        }
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
    }

    // offset > 0 时返回 SNAP_TO_ANY，由 calculateDtToFit 按 offset 对齐
    override fun getVerticalSnapPreference(): Int {
        return if (offset > 0) SNAP_TO_ANY else SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
