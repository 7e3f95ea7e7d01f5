/*
 * Centers a horizontal row of stage items. The first item gets a left margin, the last gets a
 * right margin, and each later item gets a fixed gap on its left. The gap and item width come from
 * dimension resources chosen by whether the screen is a tablet. The edge margin is computed on the
 * first offset request and then kept.
 */
package com.ralvavan.artbox.learn.level1.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.base.BaseApplication
import com.ralvavan.niangaomama.R

import app.dimen.ScreenDimens

class ArtBoxLevel1ItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Zero means not yet computed. The value is raised to at least 100, so it never goes back to
     * zero and is not recomputed, even if the item count or list width changes later.
     */
    private var edgeMargin: Int = 0
    private var itemGap: Int = 0

    private fun getPadGapWidth(): Int {
        if (ScreenDimens.isTablet()) {
            return BaseApplication.getInstance().applicationContext.resources.getDimensionPixelOffset(
                R.dimen.dimen_1dp
            )
        }
        return BaseApplication.getInstance().applicationContext.resources.getDimensionPixelOffset(
            R.dimen.artbox_main_level1_item_pad_gap_width
        )
    }

    private fun getLockImageWidth(): Int {
        if (ScreenDimens.isTablet()) {
            return BaseApplication.getInstance().applicationContext.resources.getDimensionPixelOffset(
                R.dimen.dimen_172dp
            )
        }
        return BaseApplication.getInstance().applicationContext.resources.getDimensionPixelOffset(
            R.dimen.artbox_main_level1_item_lock_image_width
        )
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount
        if (itemCount <= 0) {
            return
        }

        if (edgeMargin == 0) {
            // 只计算一次
            itemGap = getPadGapWidth()
            // Example: width 1000 with 3 items of 200 and a gap of 20 gives (1000 - 600 - 40) / 2
            // = 180. When the items are wider than the list the result is negative and becomes
            // 100.
            edgeMargin =
                (parent.width - itemCount * getLockImageWidth() - itemGap * (itemCount - 1)) / 2
            if (edgeMargin < 100) edgeMargin = 100
        }

        // NO_POSITION (-1) matches none of the branches, so that view keeps zero offsets.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = edgeMargin
        }

        if (position > 0 && position <= itemCount - 1) {
            outRect.left = itemGap
        }

        // With a single item, position 0 is both first and last, so it gets the edge margin on
        // both sides.
        if (position == itemCount - 1) {
            outRect.right = edgeMargin
        }
    }
}
