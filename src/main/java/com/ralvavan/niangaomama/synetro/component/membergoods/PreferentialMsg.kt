/*
 * Two string fields, both empty by default, marked @Keep so code shrinking leaves them intact.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import androidx.annotation.Keep

@Keep
data class PreferentialMsg(
        val isMember: String = "",
        val unMember : String = ""
)
