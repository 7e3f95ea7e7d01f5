/*
 * Groups an Int list, a Param list and a PreferentialMsg, each defaulting to an empty value.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import androidx.annotation.Keep

@Keep
data class PriceData(
        val checkedParams : List<Int> = listOf(),
        val params : List<Param> = listOf(),
        val preferentialMsg : PreferentialMsg = PreferentialMsg()
)
