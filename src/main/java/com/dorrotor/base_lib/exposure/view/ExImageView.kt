/*
 * An open image view that hands its ExposureStateListener calls to a ViewExposureTracker. The
 * tracker is bound to this view and started on attach, and stopped on detach.
 */
package com.dorrotor.base_lib.exposure.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.welvaria.ExposureStateListener
import exposure.tracker.ViewExposureTracker

open class ExImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                 private val delegate: ViewExposureTracker = ViewExposureTracker()
) : AppCompatImageView(context, attrs, defStyleAttr), ExposureStateListener by delegate {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding repeats on every attach, so a re-attached view is bound again before tracking
        // restarts.
        delegate.bindView(this)
        delegate.startTracking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.stopTracking()
    }
}
