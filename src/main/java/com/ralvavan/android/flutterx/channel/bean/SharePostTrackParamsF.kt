/*
 * Tracking fields nested in SharePostParamsF, under snake_case names, each defaulting to null.
 */
package com.ralvavan.android.flutterx.channel.bean

import androidx.annotation.Keep

@Keep
data class SharePostTrackParamsF(
    var business_line: String? = null,
    var position: String? = null,
    var column_name: String? = null,
)
