package com.dorrotor.evaluation.v2.learn.view.video.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lesson list spacing: side padding left and right of every item, itemSpace above every item and
 * below the last one.
 */
class ChooseLessonItemDecoration(private val side: Int, private val itemSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = side
        outRect.right = side
        outRect.top = itemSpace
        outRect.bottom = if (position == count - 1) itemSpace else 0
    }
}
