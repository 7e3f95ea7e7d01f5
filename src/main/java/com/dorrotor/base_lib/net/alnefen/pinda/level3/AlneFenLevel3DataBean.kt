/*
 * Holds the mutable state of one level-3 lesson: its ids and titles, an audio list, seek bar dots,
 * and purchase, trial and playback fields.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level3

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class; every property has a default, so
 * a no-argument instance starts with zeros and nulls.
 */
@Keep
data class AlneFenLevel3DataBean(
    //系列课id
    var alneFenId: Long = 0,
    //小课id
    var courseId: Long = 0,
    //小课名称
    var courseTitle: String? = null,
    //"关联课程的id"
    var relaId: Long = 0,
    var sourceId: Long = 0,
    var audioList: MutableList<AlneFenLevel3AudioItem>? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var contentId: String? = null,
    var learningModeJson: String? = null,
    var frontCoverUrl: String? = null,
    var onTrailStatus: Int = 0,
    var playPercent: Float = 0f,
    var bizSymbol: String? = null,
    var seekBarDotList: MutableList<AlneFenLevel3SeekBarDot>? = null,
    var hasBuy: Int = 0,
    var responseCode: Int = 0,
    var detailId: String? = null,
    var learningMode: Int = 0,
    var alneFenTitle: String? = null,
    var buyStatus: String? = null,
    var duration: String? = null,
    var marketingTag: String? = null,
    var postId: Long = 0,
)
