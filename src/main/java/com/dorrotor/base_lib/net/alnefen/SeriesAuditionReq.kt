package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

/**
 * 试听课程请求
 */
@Keep
data class SeriesAuditionReq (
        /**
         * 课程id
         */
        var courseId: Long,
        /**
         * 业务类型
         */
        var bizType: Int,
        /**
         * 标识
         */
        var bizSymbol: String,
)
