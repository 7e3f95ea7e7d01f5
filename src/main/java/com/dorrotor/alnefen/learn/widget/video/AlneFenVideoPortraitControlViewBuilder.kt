/*
 * Extends the portrait control builder with the same chainable play-mode settings as the landscape
 * builder: showing the button and setting the change listener. It also overrides newInstance, so
 * the control view that gets built is an AlneFenVideoPortraitControlView.
 */
package com.dorrotor.alnefen.learn.widget.video

import android.content.Context

import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoAbsPortraitControlView
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView

class AlneFenVideoPortraitControlViewBuilder : NicoVideoPortraitControlView.Builder() {

    var showPlayModeBtn : Boolean = false
    var modeChangeListener : OnPlayModeChangeListener? = null
    fun showPlayModeBtn(showPlayModeBtn : Boolean) : AlneFenVideoPortraitControlViewBuilder {
        this.showPlayModeBtn = showPlayModeBtn
        return this
    }

    fun onPlayModeChangeListener(modeChangeListener: OnPlayModeChangeListener?): AlneFenVideoPortraitControlViewBuilder {
        this.modeChangeListener = modeChangeListener
        return this
    }

    /**
     * The context is passed on as given, even when it is null.
     */
    override fun newInstance(context: Context?): NicoVideoAbsPortraitControlView {
        return AlneFenVideoPortraitControlView(context)
    }
}
