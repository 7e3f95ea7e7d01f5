package com.dorrotor.evaluation.v2.learn.view.nestedscroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Outer list of a nested list pair: the inner ChildRecyclerView sits in its last item. The inner
 * list may scroll once this list has reached its bottom; while the inner list is scrolling that
 * permission is kept until this list settles again.
 */
class ParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Set while a tab click scrolls the lists, so the usual bottom check is skipped. */
    var ignoreScrollCheckWhenTabClick = false

    /** False once the inner list has scrolled, until this list settles; the bottom is not checked meanwhile. */
    private var allowScrollAfterUpdate = true

    init {
        overScrollMode = OVER_SCROLL_NEVER
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    ignoreScrollCheckWhenTabClick = false
                    allowScrollAfterUpdate = true
                }
            }
        })
    }

    /** Vertical list layout; call before setting the adapter. */
    fun setup() {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
    }

    /** True once the list cannot scroll further down. */
    fun isScrollToBottom(): Boolean = !canScrollVertically(1)

    fun setAllowScrollAfterUpdate(allow: Boolean) {
        allowScrollAfterUpdate = allow
    }

    /**
     * Whether the inner list may take the touch: when this list cannot scroll further down, when
     * the inner list is already scrolling, or during a tab-click scroll.
     */
    fun canChildScroll(): Boolean {
        return ignoreScrollCheckWhenTabClick || !allowScrollAfterUpdate || !canScrollVertically(1)
    }
}
