/*
 * Holds two Long identifiers. Neither is defaulted, so callers must pass both on construction.
 */
package com.dorrotor.base_lib.net.req

import androidx.annotation.Keep

@Keep
data class GetCourseSeckillInfoReq(
    //产品配置ID
    val courseId: Long,

    //trace库商品微页面配置ID
    val id: Long
)
