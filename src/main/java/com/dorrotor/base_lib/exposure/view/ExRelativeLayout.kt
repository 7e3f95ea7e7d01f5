/*
 * A RelativeLayout that hands every ExposureStateListener call to its ViewExposureTracker through
 * Kotlin delegation. It binds itself to that tracker and starts tracking on window attach, and
 * stops tracking on detach.
 */
package com.dorrotor.base_lib.exposure.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.welvaria.ExposureStateListener
import exposure.tracker.ViewExposureTracker
import lifecycle.WindowAttachListener

open class ExRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val delegate: ViewExposureTracker = ViewExposureTracker()
) : RelativeLayout(context, attrs, defStyleAttr), ExposureStateListener by delegate {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // bindView runs before startTracking on every attach, so a view that is detached and
        // reattached is bound again before tracking resumes.
        delegate.bindView(this)
        delegate.startTracking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        delegate.stopTracking()
    }

    fun setOnViewAttachWindowListener(onViewAttachWindowListener: WindowAttachListener) {
        delegate.setOnViewAttachWindowListener(onViewAttachWindowListener)
    }
}
