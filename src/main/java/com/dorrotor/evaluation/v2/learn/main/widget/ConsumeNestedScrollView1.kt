package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Week page scroll view: a top view (topViewHeight tall) above the course lists of several types.
 * Scroll changes are reported to a ScrollChangeListener; switching the list type while the top
 * view is scrolled away starts the new list right under it.
 */
open class ConsumeNestedScrollView1 : NestedScrollView {

    fun interface ScrollChangeListener {
        fun onScrollChange(view: ConsumeNestedScrollView1?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    /** Height of the view above the lists. */
    var topViewHeight = 0

    private var currentType = ""
    private var appbarFixed = false
    private var scrollChangeListener: ScrollChangeListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** Name used in logs; subclasses give their own. */
    open fun getName(): String = ""

    fun setOnScrollChangeListener(listener: ScrollChangeListener?) {
        scrollChangeListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    fun setCurrentType(type: String) {
        if (type == currentType) {
            return
        }
        currentType = type
        if (topViewHeight > 0 && scrollY > topViewHeight) {
            scrollTo(0, topViewHeight)
        }
    }

    fun setAppbarFixed(fixed: Boolean) {
        appbarFixed = fixed
    }

    fun isAppbarFixed(): Boolean = appbarFixed
}
