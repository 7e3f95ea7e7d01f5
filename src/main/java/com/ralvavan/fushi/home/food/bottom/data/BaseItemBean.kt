/*
 * Holds an item's id plus optional drawable id, icon URL and name.
 */
package com.ralvavan.fushi.home.food.bottom.data

import androidx.annotation.Keep

@Keep
open class BaseItemBean(val id: Long) {
    var resId: Int? = null

    var iconUrl = ""
    var name: String? = null
}
