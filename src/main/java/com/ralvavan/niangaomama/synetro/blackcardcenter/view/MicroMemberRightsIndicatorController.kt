/*
 * Creates and drives the dot-style indicator for a slider. It listens to the slider through
 * SliderViewPager.IndicatorListener. The first count callback builds the indicator view, pins it
 * to the bottom centre of sliderLayout, and keeps it for reuse. Later callbacks only resize the
 * indicator or move its selection.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager

class MicroMemberRightsIndicatorController(private val mContext: Context,
                                           private val sliderLayout: FrameLayout)
    : SliderViewPager.IndicatorListener {


    private var indicatorView: MicroMemberRightsSliderIndicatorView? = null

    /**
     * Before the first onCountChanged there is no view, so selections are dropped. The delayed
     * transition must start before setSelectedIndex so the drawable swap is animated.
     */
    override fun onIndexSelected(index: Int) {
        indicatorView?.let {
            TransitionManager.beginDelayedTransition(it, AutoTransition())
            indicatorView?.setSelectedIndex(index)
        }
    }

    override fun onCountChanged(count: Int) {
        // The view is added to sliderLayout only once, so repeated count changes never stack extra
        // indicators.
        if (indicatorView == null) {
            val indicatorView = MicroMemberRightsSliderIndicatorView(mContext)
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            params.bottomMargin = ScreenUtils.intDpToPx(13)
            indicatorView.layoutParams = params

            sliderLayout.addView(indicatorView)

            this.indicatorView = indicatorView
        }

        indicatorView?.setItemCount(count)

        // Rebuilding the items resets them all to active, so the first item is selected at once.
        // For a count of 0 the row stays empty.
        if (count > 0) {
            onIndexSelected(0)
        }
    }
}
