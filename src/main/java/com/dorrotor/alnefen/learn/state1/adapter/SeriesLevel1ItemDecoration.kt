package com.dorrotor.alnefen.learn.state1.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ScreenDimens

/**
 * Centres the level-1 course row: the first card gets the left edge margin and the last card the
 * right one. The margin is worked out once from the row width, one selected card at card width
 * and the others at card height (the widths SeriesLevel1Adapter gives them), and is at least 100.
 */
class SeriesLevel1ItemDecoration : RecyclerView.ItemDecoration() {

    private var edgeMargin: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: return
        if (itemCount <= 0) {
            return
        }
        if (edgeMargin == 0) {
            edgeMargin = (parent.width - ScreenDimens.getCardWidth() - (itemCount - 1) * ScreenDimens.getCardHeight()) / 2
            if (edgeMargin < 100) edgeMargin = 100
        }
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = edgeMargin
        }
        if (position == itemCount - 1) {
            outRect.right = edgeMargin
        }
    }
}
