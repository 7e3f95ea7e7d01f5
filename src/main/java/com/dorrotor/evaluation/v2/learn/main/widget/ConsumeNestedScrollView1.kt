package com.dorrotor.evaluation.v2.learn.main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * Week page scroll view above the course lists of several types. Scroll changes are reported to a
 * ScrollChangeListener; the type of the list shown and whether the app bar is fixed are kept for
 * the page.
 */
open class ConsumeNestedScrollView1 : NestedScrollView {

    fun interface ScrollChangeListener {
        fun onScrollChange(view: ConsumeNestedScrollView1?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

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
        currentType = type
    }

    fun getCurrentType(): String = currentType

    fun setAppbarFixed(fixed: Boolean) {
        appbarFixed = fixed
    }

    fun isAppbarFixed(): Boolean = appbarFixed
}
