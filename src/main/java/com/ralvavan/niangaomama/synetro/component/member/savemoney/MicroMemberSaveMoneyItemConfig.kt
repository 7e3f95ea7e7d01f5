/*
 * Holds one state's card settings: background colour, link, app link and button text, with @Keep
 * preventing shrinking from renaming them.
 */
package com.ralvavan.niangaomama.synetro.component.member.savemoney

import androidx.annotation.Keep

@Keep
data class MicroMemberSaveMoneyItemConfig(
    /**
     * 背景色
     */
    var backgroundColor: String?,
    var link: String?,
    var appLink: String?,
    /**
     * 按钮文案
     */
    var actionText: String?,
)
