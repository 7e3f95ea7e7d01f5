/*
 * Holds a course seckill price together with its start and end times.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

@Keep
data class SearchCourseSeckillVO(
    var seckillPrice: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
)
