package com.ralvavan.artbox.learn.level2.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the level 2 course items by the gaps the presenter computed for each of them (leftGap and
 * rightGap), so the items line up with the chapter backgrounds behind them.
 */
class ArtBoxLevel2ContentItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? ArtBoxLevel2CourseListAdapter ?: return
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val bean = adapter.getCourseItem(position) ?: return
        outRect.left = bean.leftGap
        outRect.right = bean.rightGap
    }
}
