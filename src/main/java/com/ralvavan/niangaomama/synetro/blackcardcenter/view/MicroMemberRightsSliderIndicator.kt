/*
 * Listens to a slider pager and keeps a dot indicator in step with it. The indicator view is
 * created lazily on the first count change and pinned to the bottom centre of the slider frame,
 * 13dp up. Each later count change resets the selection to the first item. Index changes animate
 * through an automatic transition. Selection calls made before any count change do nothing,
 * because the view does not exist yet.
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

/**
 *description:  轮播的Indicator
 */
class MicroMemberRightsSliderIndicator constructor(
        private val mContext: Context,
        private val sliderLayout: FrameLayout
) : SliderViewPager.IndicatorListener {
    /**
     * Stays null until onCountChanged first runs; after that, the same view is reused for every
     * count change.
     */
    private var indicatorView: MicroMemberRightsSliderIndicatorView? = null

    override fun onCountChanged(size: Int) {
        if (indicatorView==null) {
            indicatorView = MicroMemberRightsSliderIndicatorView(mContext).apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bottomMargin = ScreenUtils.intDpToPx(13)
                }
                sliderLayout.addView(this)
            }
        }
        indicatorView?.setItemCount(size)
        // With zero items, no index is selected and the previous selection state is left as it
        // was.
        if (size>0) {
            onIndexSelected(0)
        }
    }

    override fun onIndexSelected(position: Int) {
        if (indicatorView!=null) {
            // The transition must start before the selection changes, so the change of dot state
            // is animated rather than applied instantly.
            TransitionManager.beginDelayedTransition(indicatorView!!, AutoTransition())
            indicatorView?.setSelectedIndex(position)
        }
    }
}
