/*
 * Keep-annotated model with an id, session name and recommend mode, where mode 1 marks the
 * all-type tab.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean

import androidx.annotation.Keep

@Keep
class AllGoodsBeanNotUse {
    var id: Long = 0
    var recommendMode = 0
    var sessionName = ""

    val isAllTypeTab: Boolean
        get() = recommendMode == 1
}
