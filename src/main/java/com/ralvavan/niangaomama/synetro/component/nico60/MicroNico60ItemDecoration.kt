/*
 * A grid decoration that splits the horizontal spacing across three columns and adds bottom
 * spacing to every row before the last one.
 */
package com.ralvavan.niangaomama.synetro.component.nico60

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MicroNico60ItemDecoration(val spacing: Int, val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // An empty adapter or a non-positive spanCount adds no offsets, which also avoids the
        // division and modulo by zero below.
        if (itemCount <= 0 || spanCount <= 0) {
            return
        }
        val position = parent.getChildAdapterPosition(view)

        // Example: spacing 30 with spanCount 3 gives 10 per column. Column 0 gets right 20, column
        // 1 gets left 10 and right 10, and column 2 gets left 20, so each item gives up 20 in
        // total.
        val spacingEachColumn = spacing / spanCount.toFloat()

        // A position of -1 (NO_POSITION) gives a negative remainder, which matches no branch, so
        // no horizontal offset is set.
        when (position % spanCount) {
            0 -> { // 1
                outRect.right = (spacingEachColumn * 2).toInt() // 1 * 2
            }
            1 -> { // 2
                outRect.left = spacingEachColumn.toInt() // 2 * 1
                outRect.right = spacingEachColumn.toInt() // 2 * 1
            }
            2 -> { // 3
                outRect.left = (spacingEachColumn * 2).toInt()
            }
        }
        // Bottom spacing for every row except the last one
        when (itemCount % spanCount) {
            0 -> {
                if (itemCount > spanCount && position < itemCount - spanCount) {
                    outRect.bottom = spacing
                }
            }
            // Example: with 7 items and 3 columns, positions 0–5 get bottom spacing and position 6
            // does not. Remainders of 3 or more match no branch.
            1 ->
                if (itemCount > spanCount && position < itemCount - 1) {
                    outRect.bottom = spacing
                }

            2 ->
                if (itemCount > spanCount && position < itemCount - 2) {
                    outRect.bottom = spacing
                }
        }

    }
}
