/*
 * Feeds Glide's ListPreloader, which is built for AbsListView, from a RecyclerView laid out by
 * VirtualLayoutManager. Scroll states are translated to AbsListView constants. Visible positions
 * are shifted to be relative to the start of the adapter's layout helper range. They are passed on
 * only when they change.
 */
package com.dorrotor.base_lib.utils

import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bumptech.glide.ListPreloader
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class VirtualLayoutManagerPreloadScrollListener<T>(
    private val adapter: LayoutItemProvider,
    private val listPreloader: ListPreloader<T>,
    private val layoutManager: VirtualLayoutManager
) :
    RecyclerView.OnScrollListener() {

    /**
     * Starting at -1 guarantees the first onScroll call forwards, since firstVisible and the
     * absolute count are never negative.
     */
    private var lastFirstVisible = -1
    private var lastVisibleCount = -1
    private var lastItemCount = -1

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) { // 0 自然停止 1 手指滑动 2 惯性滚动
        listPreloader.onScrollStateChanged(
            null,
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                RecyclerView.SCROLL_STATE_DRAGGING -> AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                RecyclerView.SCROLL_STATE_SETTLING -> AbsListView.OnScrollListener.SCROLL_STATE_FLING
                else -> Int.MIN_VALUE
            }
        )
    }


    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        val layoutHelper = adapter.getLayoutHelper() ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        val firstVisible = max(0, first - layoutHelper.range.lower)
        val itemCount = adapter.itemCount
        // Example: a range starting at 10, first 12, last 20 and 30 items gives firstVisible 2 and
        // a count of 8; itemCount - 1 caps last so the window stays inside the adapter.
        val visibleCount = min(last - layoutHelper.range.lower, itemCount - 1) - firstVisible
        val maxAbs = abs(visibleCount)
        if (firstVisible != lastFirstVisible || maxAbs != lastVisibleCount || itemCount != lastItemCount) {
            listPreloader.onScroll(null, firstVisible, maxAbs, itemCount)
            lastFirstVisible = firstVisible
            lastVisibleCount = maxAbs
            lastItemCount = itemCount
        }
    }


}
