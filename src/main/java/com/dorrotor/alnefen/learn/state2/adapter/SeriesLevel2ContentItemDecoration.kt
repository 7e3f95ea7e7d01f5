package com.dorrotor.alnefen.learn.state2.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the level 2 course items by the gaps computed for each of them (leftGap and rightGap),
 * so the items line up with the stage backgrounds behind them.
 */
class SeriesLevel2ContentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? SeriesLevel2CourseListAdapter ?: return
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val bean = adapter.getItem(position) ?: return
        outRect.left = bean.leftGap
        outRect.right = bean.rightGap
    }
}
