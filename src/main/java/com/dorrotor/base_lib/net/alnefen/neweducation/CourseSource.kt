/*
 * A mutable record for one course source item, holding its identifiers, display text, duration,
 * learning-mode data, learned state and per-item play and selection flags.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot

@Keep
data class CourseSource(
        var relaId: Long = 0,
        var sourceId: Long = 0,
        var sourceType: Int = 0,
        var title: String = "",
        var subTitle: String = "",
        var frontCoverUrl: String = "",
        var duration: Double = 0.0,
        var detailId: String = "",
        var tagName: String = "",
        var contentId: String = "",
        var learningModeJson: String = "",
        var learningModeAudioList: MutableList<LearningModeAudio>? = null,
        var seekBarDotList: MutableList<AlneFenLevel3SeekBarDot>? = null,
        var hasLearned: Int = 0,
        var learnedHead: MutableList<LearnedHead>? = null,
        var playPercent: Float = 0.0f,
        var sortValue: Int = 0,
        var comments: Int = 0,
        var isCurrentlyPlay: Boolean = false,
        var isWelcomeAudio: Boolean = false,
        var select: Boolean = false,
        var isHeadAudio: Boolean = false,
        var isPublishingWorks: Boolean = false,
        var itemIndex: Int = 0
)
