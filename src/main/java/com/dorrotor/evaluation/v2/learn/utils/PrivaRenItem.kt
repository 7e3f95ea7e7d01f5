/*
 * Pairs one content item's MediaPlayer with the callback told about its playback.
 */
package com.dorrotor.evaluation.v2.learn.utils

import android.media.MediaPlayer
import androidx.annotation.Keep

@Keep
data class PrivaRenItem(
    var listener: PlayerSelectCallback?,
    var mp: MediaPlayer
)
