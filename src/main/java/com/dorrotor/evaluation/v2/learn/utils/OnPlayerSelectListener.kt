/*
 * Callbacks for choosing a MediaPlayer and for the audio start, complete and stop events.
 */
package com.dorrotor.evaluation.v2.learn.utils

import android.media.MediaPlayer

interface OnPlayerSelectListener {

    fun onSelectPlayer(mp: MediaPlayer, needStartAudio: Boolean = true)

    fun onAudioStart()
    fun onAudioComplete()
    fun onAudioStop()
}
