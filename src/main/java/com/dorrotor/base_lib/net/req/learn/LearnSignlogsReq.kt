/*
 * Paged query keyed by subject and course ids, in which all five fields are mutable and must be
 * passed explicitly.
 */
package com.dorrotor.base_lib.net.req.learn

import androidx.annotation.Keep

@Keep
data class LearnSignlogsReq(
    var searchType: Int,
    var subjectId: Long,
    var courseId: Long,
    var pageNumber: Int,
    var pageSize: Int
)
