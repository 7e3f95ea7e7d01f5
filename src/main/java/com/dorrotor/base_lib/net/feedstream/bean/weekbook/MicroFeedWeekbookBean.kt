/*
 * Holds one micro-course feed entry: category, course and related-item ids and titles, playback
 * URL and counts, free and trial flags, teacher head image. Ids default to -1, while the nullable
 * strings have no default and must be passed.
 */
package com.dorrotor.base_lib.net.feedstream.bean.weekbook

import androidx.annotation.Keep

@Keep
data class MicroFeedWeekbookBean(
    /**
     * 分类信息
     */
    var categoryFrontCover: String?,
    var categoryId: Long = -1,
    var categoryName: String?,
    var contentId: String?,
    var courseId: Long = -1,
    var courseTitle: String?,
    var duration: String?,
    var frontCover: String?,
    var isFree: Int = 0,
    var isOnTrail: Boolean = false, //是否是免费试听 true是， 否则不是
    var outline: String?,
    var playCount: Long = 0,
    var playCountStr: String?,
    var playUrl: String?,
    var relaId: Long = -1,
    var relaTitle: String?,

    /**
     * 微课老师
     */
    var teacherHead: String?,
)
