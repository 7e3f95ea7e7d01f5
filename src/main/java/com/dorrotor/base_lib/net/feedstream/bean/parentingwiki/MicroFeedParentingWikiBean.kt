/*
 * Holds one feed item's introduction, cover images, node id, titles, course id and pageview count
 * in numeric and string form.
 */
package com.dorrotor.base_lib.net.feedstream.bean.parentingwiki

import androidx.annotation.Keep

/**
 * Constructor callers may omit nodeId, which defaults to -1, pageviewNum, which defaults to 0, and
 * nodeCourseId, which defaults to null.
 */
@Keep
data class MicroFeedParentingWikiBean(
        var introduction: String?,
        var nodeFrontCover: String?,
        var bookFrontCover: String?,
        var nodeId: Long = -1,
        var nodeSubTitle: String?,
        var nodeTitle: String?,
        var pageviewNum: Long = 0,
        var pageviewNumStr: String?,
        var nodeCourseId: String? = null,//教育探索笔记专用字段，代表教育探索笔记所属的课程id
)
