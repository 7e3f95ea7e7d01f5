/*
 * Computes spacing around each item of a RecyclerView whose items are either single-column or
 * paired into two columns, using the session bean to tell them apart. Items for which
 * session.isOneColumn is true get the 12dp edge gap on both sides. Every other item gets the edge
 * gap on one side and half of the 8dp item gap on the other. Which side gets which depends on the
 * item's position parity and on whether oneColumnCount is even. All items get 8dp below and
 * nothing above.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.utils.DimenUtils
import com.ralvavan.niangaomama.R

class MicroLTBSessionDecoration(var session: MicroLTBSessionBean) : RecyclerView.ItemDecoration() {

    /**
     * Dimensions are read as floats and truncated to whole pixels, so itemGap / 2 below is integer
     * division (8dp at 3x density is 24px, giving 12px per inner side).
     */
    private val edgeGap = DimenUtils.getDimensionFloat(R.dimen.dimen_12dp).toInt()
    private val itemGap = DimenUtils.getDimensionFloat(R.dimen.dimen_8dp).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // RecyclerView returns -1 here for a view with no adapter position; -1 % 2 is -1 in
        // Kotlin, so such a view falls into the odd-position branch below.
        val childIdx = parent.getChildAdapterPosition(view)

        if (session.isOneColumn(childIdx)) {
            outRect.apply {
                left = edgeGap
                top = 0
                right = edgeGap
                bottom = itemGap
            }
        } else {
            // The parity of oneColumnCount flips which positions get the edge gap on the left:
            // with oneColumnCount 2, position 2 gets left 12dp and right 4dp; with oneColumnCount
            // 1, position 2 gets left 4dp and right 12dp.
            if (session.oneColumnCount % 2 == 0) {
                if (childIdx % 2 == 0) {
                    outRect.apply {
                        left = edgeGap
                        top = 0
                        right = itemGap / 2
                        bottom = itemGap
                    }
                } else {
                    outRect.apply {
                        left = itemGap / 2
                        top = 0
                        right = edgeGap
                        bottom = itemGap
                    }
                }
            } else {
                if (childIdx % 2 == 0) {
                    outRect.apply {
                        left = itemGap / 2
                        top = 0
                        right = edgeGap
                        bottom = itemGap
                    }
                } else {
                    outRect.apply {
                        left = edgeGap
                        top = 0
                        right = itemGap / 2
                        bottom = itemGap
                    }
                }
            }

        }

    }

}
