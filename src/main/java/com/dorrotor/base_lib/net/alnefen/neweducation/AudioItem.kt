/*
 * Describes one audio entry: ids, duration, cover, titles, tag and flags. Every property has a
 * default, so an entry can be built with no arguments.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AudioItem(
        //课程id
        var courseId: Long = 0,
        var contentId: String = "",
        var detailId: String = "",
        var duration: Double = 0.0,
        var frontCoverUrl: String = "",
        var relaId: Long = 0,
        var sourceId: Long = 0,
        var subtTitle: String = "",
        var title: String = "",
        var type: Int = 1,
        var tagName: String = "",
        var isPublishingWorks: Boolean = false,
        var sourceType: Int = 0,
        // 列表序号
        var sortValue: Int = 0,
        ) : Parcelable
