package com.dorrotor.evaluation.v2.learn.coursedetail.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils

/**
 * Spacing of the horizontal course lists on the detail page: the first card starts 16dp from the
 * left edge, cards are 8dp apart, and the last card ends 16dp from the right edge.
 */
class CourseListViewItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val edge = ScreenUtils.dpToPxWithContext(view.context, 16.0)
        val gap = ScreenUtils.dpToPxWithContext(view.context, 8.0)
        outRect.left = if (position == 0) edge else 0
        outRect.right = if (position == count - 1) edge else gap
    }
}
