package app.callback8

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the lesson list: sideSpace on the left and right of every row, and topSpace above
 * the first row and below the last, so the list starts and ends clear of the dialog's edges.
 */
class LessonItemDecoration(private val sideSpace: Int, private val topSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sideSpace
        outRect.right = sideSpace
        outRect.top = if (position == 0) topSpace else 0
        outRect.bottom = if (position == state.itemCount - 1) topSpace else 0
    }
}
