/*
 * Holds a link share's title, description, link and thumbnail; every field defaults to null, so a
 * no-argument constructor works.
 */
package com.ralvavan.android.flutterx.channel.bean

import androidx.annotation.Keep

@Keep
data class ShareLinkParamsF(
    var title: String? = null,
    var description: String? = null,
    var link: String? = null,
    var thumbUrl: String? = null,
)
