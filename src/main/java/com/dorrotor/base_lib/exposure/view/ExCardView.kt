/*
 * A card view that hands its ExposureStateListener calls to a ViewExposureTracker by delegation.
 * It binds itself and starts tracking on each attach to a window, and stops tracking on detach.
 */
package com.dorrotor.base_lib.exposure.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import app.welvaria.ExposureStateListener
import exposure.tracker.ViewExposureTracker

class ExCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                           private val delegate: ViewExposureTracker = ViewExposureTracker()
) : CardView(context, attrs, defStyleAttr), ExposureStateListener by delegate {

    /**
     * This only calls the delegate's resetExposed; no report is sent from this class.
     */
    fun reportExposure() {
        delegate.resetExposed()
    }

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
