/*
 * Three nullable strings, for audition, learn and presale. Any of them may be null.
 */
package com.dorrotor.base_lib.net.alnefen

import androidx.annotation.Keep

@Keep
data class ShareType(
    var audition: String?,
    var learn: String?,
    var presale: String?,
)
