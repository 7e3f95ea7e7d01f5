/*
 * Holds one tab's nullable color, name and URL, all as strings.
 */
package com.dorrotor.base_lib.net.columntab

import androidx.annotation.Keep

@Keep
data class Tab (
        var tabColor: String?,
        var tabName: String?,
        var tabUrl: String?
)
