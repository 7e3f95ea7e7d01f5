/*
 * Base fragment that, once its view exists, attaches a scroll listener to whatever RecyclerView a
 * subclass returns. The listener keeps a running vertical offset and its peak, then forwards each
 * event to overridable hooks. Subclasses must override getRecyclerView, since the default null
 * means no listener and both counters stay at zero.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.BaseStatusFragment

open class CourseBaseFragment : BaseStatusFragment() {

    /**
     * Sum of every dy delta seen by the listener, not an offset read from the RecyclerView.
     */
    var scrollY = 0

    var maxScrollY = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getRecyclerView is asked only once, here, so a list created later never gets the
        // listener.
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onPageScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                if (scrollY > maxScrollY) {
                    maxScrollY = scrollY
                }
                onPageScrolled(recyclerView, dx, dy)
            }
        })
    }

    open fun getRecyclerView(): RecyclerView? {
        return null
    }

    open fun onPageScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    open fun onPageScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    /**
     * Returns current then peak offset, e.g. scrolling down 300 and up 100 gives [200, 300].
     */
    open fun getScrollOffsets(): IntArray {
        return intArrayOf(scrollY, maxScrollY)
    }

    override fun getStatusTargetView(): View? {
        return null
    }

    override fun getRetryAction(): Runnable? {
        return Runnable { doNothing() }
    }

    private fun doNothing() {

    }

}
