/*
 * Holds one step: title, text, key points, image list and a sort value.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class Steps (
    var title: String?,
    var content: String?,
    var keyPoints: String?,
    var images: List<String>?,
    var sortValue: Int?
)
