/*
 * Linear layout manager that sends every smooth scroll through one reused CenterSmoothScroller. A
 * requested position scrolls until that item's center meets the list's center.
 */
package mall.dorrotor.com.mall.category.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * The context must be non-null, because the assertion throws on null.
     */
    private var smoothScroller: CenterSmoothScroller? = CenterSmoothScroller(context!!);

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        smoothScroller?.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
