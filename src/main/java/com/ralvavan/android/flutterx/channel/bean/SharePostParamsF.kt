/*
 * Describes a post to share, with tracking fields nested in SharePostTrackParamsF; every field
 * defaults to null.
 */
package com.ralvavan.android.flutterx.channel.bean

import androidx.annotation.Keep

@Keep
data class SharePostParamsF(
    var authorId: Long? = null,
    var postContent: String? = null,
    var postCover: String? = null,
    var postId: Long? = null,
    var postType: Int? = null,
    var postTitle: String? = null,
    var trackParams: SharePostTrackParamsF? = null,
)
