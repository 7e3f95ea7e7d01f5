package mall.dorrotor.com.mall.category.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.ScreenUtils

/**
 * Spacing of the horizontal first-level category row: 12dp before the first item and after the
 * last, 8dp between items.
 */
class RvCategoryFirstItemDecoration : RecyclerView.ItemDecoration() {

    private val edge = ScreenUtils.intDpToPx(12)
    private val gap = ScreenUtils.intDpToPx(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else gap / 2
        outRect.right = if (position == count - 1) edge else gap - gap / 2
    }
}
