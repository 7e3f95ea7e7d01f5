/*
 * Pairs a post's nullable content text with its post ID, which defaults to zero.
 */
package com.dorrotor.base_lib.bean

import androidx.annotation.Keep

@Keep
data class PostContentBean(
    /**
     *内容文本
     */
    var contentBak: String?,

    var postId: Long = 0
)
