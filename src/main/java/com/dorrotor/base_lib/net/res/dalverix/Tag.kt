/*
 * A mutable tag holder whose id is an Int while its tagCategoryId is a Long.
 */
package com.dorrotor.base_lib.net.res.dalverix

import androidx.annotation.Keep

@Keep
data class Tag (var id: Int?, var tagName: String?, var tagCategoryId: Long?) {
}
