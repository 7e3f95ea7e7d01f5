/*
 * Holds one mutable course-essence entry, with itemType choosing its kind and innerItems holding
 * nested entries; videoCourse is declared in the body, so it is left out of the data class's
 * equals, hashCode, copy and toString.
 */
package com.dorrotor.evaluation.v2.learn.guide

import androidx.annotation.Keep

import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem

@Keep
data class CourseEssenceItem(
    var itemType: Int,
    var titleOrContent: String? = null,
    var imageUrl: String? = null,
    var imageFillWidth: Boolean = false,
    var tag: String? = null,
    var contentId: String? = null,
    var lyric: String? = null,
    /**音频播放百分比**/
    var playPercent: Float = 0f,
    var innerItems: MutableList<CourseEssenceItem>? = null,
    var alneFenId: Long = 0,
    var courseId: Long = 0,
    var relaId: Long = 0,
    var hasBuy: Boolean = false
) {
    var videoCourse: AudioItem? = null
    /**
     * Creates and stores an empty list the first time innerItems is null, so callers can add
     * children without a null check; later calls return that same list.
     */
    fun getInnerItemsList(): MutableList<CourseEssenceItem> {
        if (innerItems == null) {
            innerItems = mutableListOf()
        }
        return innerItems!!
    }
}
