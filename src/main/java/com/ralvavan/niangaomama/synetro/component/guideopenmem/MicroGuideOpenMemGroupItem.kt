/*
 * A group's name and numeric ID, with empty and zero defaults.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem

import androidx.annotation.Keep

@Keep
data class MicroGuideOpenMemGroupItem(
    /**
     * 分组名称
     */
    val groupName: String = "",
    /**
     * 分组ID
     */
    val groupId: Int = 0
)
