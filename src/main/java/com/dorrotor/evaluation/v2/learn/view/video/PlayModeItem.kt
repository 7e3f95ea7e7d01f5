/*
 * Pairs a play-mode code with the icon resource shown for it.
 */
package com.dorrotor.evaluation.v2.learn.view.video

import androidx.annotation.Keep

@Keep
data class PlayModeItem(
    var playMode: Int,
    var iconRes: Int,
)
