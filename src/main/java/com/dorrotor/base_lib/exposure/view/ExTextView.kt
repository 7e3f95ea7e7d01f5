/*
 * An AppCompatTextView with the same exposure wiring: ExposureStateListener calls go to the
 * delegate ViewExposureTracker, which is bound to this view and started on window attach and
 * stopped on detach; a caller may pass its own tracker, otherwise each view gets a new one.
 */
package com.dorrotor.base_lib.exposure.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.welvaria.ExposureStateListener
import exposure.tracker.ViewExposureTracker

open class ExTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val delegate: ViewExposureTracker = ViewExposureTracker()
) : AppCompatTextView(context, attrs, defStyleAttr), ExposureStateListener by delegate {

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
