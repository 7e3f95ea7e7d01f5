/*
 * Holds an audio name and a content id, both defaulting to empty strings.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class LearningModeAudio(
    var audioName: String = "",
    var contentId: String = ""
)
