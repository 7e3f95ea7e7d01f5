/*
 * Adds spacing above the first grid row and below the last one, and none between rows. The last
 * row is found from the item count modulo spanCount. The default spanCount of 0 turns the
 * decoration off.
 */
package com.dorrotor.alnefen.learn.state3.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

open class SeriesLevel3ShowWorkItemDecoration(private val spanCount: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (spanCount <= 0) {
            return
        }

        val itemPosition = parent.getChildAdapterPosition(view)
        val childCount = parent.adapter?.itemCount ?: 0
        val extraColumnCount = childCount % spanCount
        val itemSpacing = getGapWidth(view.context.resources)

        if (itemPosition < spanCount) {
            outRect.top = itemSpacing
        }

        // For example, 6 items in 2 columns leave no remainder, so positions 4 and 5 get the
        // bottom gap. With 7 items the remainder is 1, so only position 6 gets it.
        if (extraColumnCount == 0) {
            if (itemPosition >= childCount - spanCount) {
                outRect.bottom = itemSpacing
            } else {
                outRect.bottom = 0
            }
        } else {
            if (itemPosition >= childCount - extraColumnCount) {
                outRect.bottom = itemSpacing
            } else {
                outRect.bottom = 0
            }
        }
    }

    open fun getGapWidth(resources: Resources): Int {
        return resources.getDimensionPixelOffset(R.dimen.series_level3_course_show_product_item_gap_width)
    }
}
