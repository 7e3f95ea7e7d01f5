/*
 * A cover view that reports exposure by delegating ExposureStateListener to a ViewExposureTracker.
 * Tracking starts when the view is attached to a window and stops when it is detached.
 */
package com.ralvavan.niangaomama.synetro.component.nico60

import android.content.Context
import android.util.AttributeSet
import app.welvaria.ExposureStateListener
import exposure.tracker.ViewExposureTracker

class ExNico60CoverView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val delegate: ViewExposureTracker = ViewExposureTracker()
) : Nico60CoverView(context, attributeSet, defStyleAttr), ExposureStateListener by delegate {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is bound before tracking starts, so the tracker knows which view it is
        // observing.
        delegate.bindView(this)
        delegate.startTracking()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.stopTracking()
    }
}
