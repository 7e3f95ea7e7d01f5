/*
 * Forwards remote AudioService calls to the PrivaRenHelper instance, and reports not playing when
 * there is no instance. start and pause run their work on the UI thread, while setPlaybackParams
 * ignores its arguments.
 */
package com.dorrotor.evaluation.service

import com.dorrotor.base_lib.utils.ThreadUtils
import com.dorrotor.evaluation.v2.learn.utils.PrivaRenHelper
import app.audio.ipc.AudioService

class ChildEducationAudioService : AudioService.Stub() {
    override fun isPlaying(): Boolean {
        return PrivaRenHelper.getInstance()?.isCurrentPlaying() ?: false
    }

    override fun setPlaybackParams(
        anInt: Int,
        aLong: Long,
        aBoolean: Boolean,
        aFloat: Float,
        aDouble: Double,
        aString: String?
    ) {

    }

    override fun start() {
        ThreadUtils.runOnUiThread {
            // togglePlayback runs only when nothing is playing, so start during playback does
            // nothing.
            PrivaRenHelper.getInstance()?.takeIf { !it.isCurrentPlaying() }?.togglePlayback()
        }
    }

    override fun pause() {
        ThreadUtils.runOnUiThread {
            PrivaRenHelper.getInstance()?.pauseCurrent()
        }
    }

}
