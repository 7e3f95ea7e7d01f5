/*
 * Leaves no bottom gap on items in the grid's last row and adds rowGap below every other item.
 */
package mall.dorrotor.com.mall.category.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils

/**
 * Spacing of the category grid in the category pop-up: 12dp below every row but the last.
 */
class GoodsCategoryPopupItemDecoration : RecyclerView.ItemDecoration() {

    private val rowGap = ScreenUtils.intDpToPx(12)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Outside a GridLayoutManager, the span is taken as 1, so only the last item loses its
        // gap.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val count = parent.adapter?.itemCount ?: 0
        // Example: 7 items in 3 spans gives (6 / 3) × 3 = 6, so only position 6 gets 0, while
        // positions 0 to 5 get 12dp.
        val lastRowStart = if (count == 0) 0 else (count - 1) / spanCount * spanCount
        outRect.bottom = if (position >= lastRowStart) 0 else rowGap
    }
}
