/*
 * Describes a placeholder entry whose fields are all nullable, so any of them may be absent.
 */
package com.dorrotor.base_lib.common.dalverix.bean

import androidx.annotation.Keep

@Keep
data class DalveRixPlaceHolderVO(
    val id: Long?,
    val type: Int?,
    val name: String?,
    val picture: String?,
    val url: String?,
    val liteUrl: String?,
    val wxAppId: String?,
    val seq: Int?
)
