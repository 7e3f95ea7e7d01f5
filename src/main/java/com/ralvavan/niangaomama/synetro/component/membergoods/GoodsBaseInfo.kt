/*
 * Display switches, a batch mark label and a page size kept as text for the member-goods
 * component.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import androidx.annotation.Keep

@Keep
data class GoodsBaseInfo(var showGoBuy:Int = 0,
                         var batchMarkLabel: String = "",
                         var showLoadMore:Int = 0,
                         private val pageSize: String = "") {

    fun realPageSize(): Int {
        // Empty or unparsable text yields 0.
        return try {
            pageSize?.run {
                return if (isEmpty()) 0 else pageSize.toInt()
            }?:0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}
