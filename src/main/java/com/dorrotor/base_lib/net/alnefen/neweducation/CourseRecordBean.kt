/*
 * One page of course records: a total count, the current page and its post items.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

import com.dorrotor.base_lib.bean.PostItemBean

/**
 * data is nullable, so callers must handle a missing list.
 */
@Keep
data class CourseRecordBean(var totalNumber: Int = 0,
        var currentPage: Int = 0,
        var data: List<PostItemBean>?
)
