/*
 * Extends the landscape control builder with two settings: whether a play-mode button is shown,
 * and which listener hears mode changes. Each setter returns the builder, so the calls can be
 * chained.
 */
package com.dorrotor.alnefen.learn.widget.video

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView

class AlneFenVideoLandscapeControlViewBuilder : NicoVideoLandscapeControlView.ControlBuilder() {

    var showPlayModeBtn : Boolean = false
    var modeChangeListener : OnPlayModeChangeListener? = null
    fun showPlayModeBtn(showPlayModeBtn : Boolean) : AlneFenVideoLandscapeControlViewBuilder {
        this.showPlayModeBtn = showPlayModeBtn
        return this
    }

    fun onPlayModeChangeListener(modeChangeListener: OnPlayModeChangeListener?): AlneFenVideoLandscapeControlViewBuilder {
        this.modeChangeListener = modeChangeListener
        return this
    }
}
