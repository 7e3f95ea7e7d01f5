/*
 * Adds per-cell offsets so grid images are separated by spacing in the same one-, two- or
 * three-column layout that ImageGridAdapter picks from its item count, with spacing below every
 * cell.
 */
package app.listener3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImageSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    // 三列布局时额外间距的单位
    private val gap: Int = spacing / 3

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // 计算基础间距（半间距），用于每个 item 自身
        val halfSpacing = (spacing / 2).toInt()
        val totalCount = parent.adapter?.itemCount ?: 0
        if (totalCount == 0) return
        when {
            totalCount == 1 -> {
                // 单图：只设置底部间距为 spacing
                outRect.bottom = spacing
            }
            // Two columns split spacing as 6 + 6 when spacing is 12, so the inner gap equals
            // spacing.
            totalCount == 2 || totalCount == 4 -> {
                // 两列布局（2图、4图）
                val columnIndex = position % 2
                when (columnIndex) {
                    0 -> outRect.right = halfSpacing
                    1 -> outRect.left = halfSpacing
                }
                outRect.bottom = spacing
            }
            else -> {
                // 其他情况，使用三列布局
                val columnIndex = position % 3
                when (columnIndex) {
                    // With spacing 12, gap 4 gives the columns offsets of 8, 4+4 and 8. Each cell
                    // loses 8 in total, so widths stay equal and both inner gaps are 12. A
                    // position of -1 matches no branch and gets only the bottom offset.
                    0 -> outRect.right = gap * 2
                    1 -> {
                        outRect.right = gap
                        outRect.left = gap
                    }
                    2 -> outRect.left = gap * 2
                }
                outRect.bottom = spacing
            }
        }
    }
}
