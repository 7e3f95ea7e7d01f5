/*
 * An open FrameLayout that hands its ExposureStateListener calls to a ViewExposureTracker. The
 * tracker is started on attach and stopped on detach.
 */
package com.dorrotor.base_lib.exposure.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.welvaria.ExposureStateListener
import exposure.tracker.ViewExposureTracker

open class ExFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                   val delegate: ViewExposureTracker = ViewExposureTracker()
) : FrameLayout(context, attrs, defStyleAttr), ExposureStateListener by delegate {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        delegate.bindView(this)
        delegate.startTracking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.stopTracking()
    }
}
