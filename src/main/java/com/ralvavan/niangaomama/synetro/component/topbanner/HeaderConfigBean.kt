/*
 * Wraps a ConfigBean under data with a version string, both empty by default.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner

import androidx.annotation.Keep

@Keep
class HeaderConfigBean (
    val data : ConfigBean = ConfigBean(),
    val version: String = ""
)
