/*
 * Image view that keeps an on/off state, starting on, and shows the matching background from
 * switchDrawableIds. setOn fires onStart or onStop on the PlaybackCallback only when the state
 * really changes. setOnSilently changes the state without notifying and returns early while
 * enabled is false. setupClickHandler passes a lambda that flips the state through setOn, along
 * with this view, to RxHelper.d.
 */
package com.dorrotor.base_lib.widget.alnefen

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorrotor.base_lib.net.helper.RxHelper
import playback.PlaybackCallback

class SeriesBackgroundAudioSwitch : AppCompatImageView {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        setupClickHandler()
    }

    // index 0: drawable for the "on" state, index 1: drawable for the "off" state
    var switchDrawableIds: Array<Int>? = null
        set(value) {
            // Applied at once for the current state, so with on true the background becomes
            // ids[0].
            field = value
            applySwitchDrawable()
        }

    private var stateListener: PlaybackCallback? = null

    private var enabled = true
    private var on = true

    fun setupClickHandler() {
        RxHelper.d({
            setOn(!on)
        }, this)
    }

    fun applySwitchDrawable() {
        val ids = switchDrawableIds
        // Only an array of exactly two ids is used; otherwise the background is left as it is.
        if (ids.isNullOrEmpty() || ids.size != 2) {
            return
        }
        val resId = ids[if (on) 0 else 1]
        // A zero id leaves the current background unchanged.
        if (resId == 0) {
            return
        }
        setBackgroundResource(resId)
    }

    fun setOn(isOn: Boolean) {
        // Repeating the current state does nothing, so the listener is not fired twice.
        if (on == isOn) {
            return
        }
        on = isOn
        if (on == true) {
            stateListener?.onStart()
        }else{
            stateListener?.onStop()
        }

        applySwitchDrawable()
    }

    fun setOnSilently(isOn: Boolean) {
        if (!enabled) {
            return
        }

        // Same as setOn but skips the listener, so no onStart or onStop is fired.
        if (on == isOn) {
            return
        }
        on = isOn

        applySwitchDrawable()
    }

    fun setOnMusicSwitchStateListener(listener: PlaybackCallback?) {
        stateListener = listener
    }
}
