/*
 * Describes one activity session with its goods list and start and end dates; the started flag
 * sits outside the constructor, so copies reset it to false.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import androidx.annotation.Keep

@Keep
data class ActivitySessions(
    var activityId: Long = 0,
    var activityName: String = "",
    var dataId: Int = 0,
    var endDate: Long = 0,
    var goodsCount: Int = 0,
    var goodsList: MutableList<Goods> = mutableListOf(),
    var limitedHeaderId: Int = 0,
    var pageId: Int = 0,
    var startDate: Long = 0
) {
    // Not part of equals/hashCode/copy
    var started: Boolean = false
}
