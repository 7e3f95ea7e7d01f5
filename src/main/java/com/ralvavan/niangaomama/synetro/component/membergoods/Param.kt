/*
 * Named integer value with a disabled flag; all fields default.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import androidx.annotation.Keep

@Keep
data class Param(

        val disabled: Boolean = false,
        val name: String = "",
        val value: Int = 0
)
