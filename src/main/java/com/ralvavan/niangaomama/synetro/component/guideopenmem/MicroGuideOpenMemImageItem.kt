/*
 * Holds one image entry as two strings, each defaulting to empty.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem

import androidx.annotation.Keep

@Keep
data class MicroGuideOpenMemImageItem(
    val image: String = "",
    val imageLink: String = ""
)
