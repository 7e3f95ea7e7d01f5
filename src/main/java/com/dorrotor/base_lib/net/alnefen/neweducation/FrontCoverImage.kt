/*
 * Pairs a cover image title with its url, both defaulting to empty strings.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class FrontCoverImage(
    var title: String = "",

    var url: String = ""
)
