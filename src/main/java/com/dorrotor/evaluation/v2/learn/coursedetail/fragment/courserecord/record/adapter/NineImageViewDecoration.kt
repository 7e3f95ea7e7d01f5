/*
 * Adds offsets around grid cells so the images sized by NineImageAdapter sit with gaps between
 * columns and below every row. The column count follows the adapter's rule: one column for a
 * single image, two for two or four images, three otherwise.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 九宫格图片间距处理
 */
internal class NineImageViewDecoration(private val imageGap: Int = 0) : RecyclerView.ItemDecoration() {
    /**
     * With imageGap 12 each piece is 4, so the three columns get offsets of 0+8, 4+4 and 8+0,
     * which totals 24, or two gaps. Integer division drops any remainder.
     */
    private val gapPiece: Int = imageGap / 3


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val halfGap = (imageGap.toFloat() / 2).toInt()
        when (parent.adapter?.itemCount ?: 0) {
            0 -> {
            }
            1 -> {
                outRect.bottom = imageGap
            }
            2, 4 -> {
                when (position % 2) {
                    0 -> {
                        outRect.right = halfGap
                    }
                    1 -> {
                        outRect.left = halfGap
                    }
                }
                outRect.bottom = imageGap
            }
            else -> {
                when (position % 3) {
                    0 -> {
                        outRect.right = gapPiece * 2
                    }
                    1 -> {
                        outRect.left = gapPiece
                        outRect.right = gapPiece
                    }
                    2 -> {
                        outRect.left = gapPiece * 2
                    }
                }
                outRect.bottom = imageGap
            }
        }
    }
}
