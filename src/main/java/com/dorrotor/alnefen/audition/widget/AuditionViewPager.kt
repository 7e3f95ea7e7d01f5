package com.dorrotor.alnefen.audition.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Pager of the audition documents. Its page changes drive the course indicator above it.
 */
class AuditionViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var indicatorListener: OnPageChangeListener? = null

    /**
     * Forwards scrolls, selections and scroll states to the indicator. A second call replaces the
     * first indicator.
     */
    fun bindIndicator(indicator: AuditionIndicator) {
        indicatorListener?.let { removeOnPageChangeListener(it) }
        val listener = object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        }
        indicatorListener = listener
        addOnPageChangeListener(listener)
    }
}
