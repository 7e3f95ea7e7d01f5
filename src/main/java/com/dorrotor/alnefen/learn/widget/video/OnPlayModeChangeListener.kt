/*
 * One callback with no arguments for a play-mode change; the new mode itself is not passed.
 */
package com.dorrotor.alnefen.learn.widget.video

interface OnPlayModeChangeListener {

    fun onPlayModeChange()
}
