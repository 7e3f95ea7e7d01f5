/*
 * A LinearLayoutManager that creates one CenterSmoothScroller in each constructor and reuses it
 * for every smooth scroll. Both constructors require a non-null context, because the !! throws on
 * null.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import mall.dorrotor.com.mall.category.adapter.CenterSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    private var smoothScroller: CenterSmoothScroller? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        smoothScroller = CenterSmoothScroller(context!!)
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        smoothScroller = CenterSmoothScroller(context!!)
    }

    /**
     * recyclerView and state are ignored; the shared scroller gets the new target and is started
     * again.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        smoothScroller?.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
