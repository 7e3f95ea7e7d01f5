/*
 * Holds one renew-member entry: two image strings, a link, a start and end time window, grouping
 * fields, and effect and click types.
 */
package com.ralvavan.niangaomama.synetro.component.renewmember

import androidx.annotation.Keep

@Keep
data class MicroReNewInnerBean(
    var image: String?,
    var pageImage: String?,
    val appLink: String?,
    val startTime:Long = 0,
    val endTime:Long = 0,
    val idx: Int = 0,
    val group:String?,
    val groupList: String?,
    val syneTroDataId:Long = 0,
    var effectType: Int = 1,
    var clickType: Int = 0,
)
