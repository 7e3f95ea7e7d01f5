/*
 * Mutable holder for one class item's duration, content id, title, cover image and a lore id that
 * defaults to -1.
 */
package com.dorrotor.niangaomama.learn.social.item.common.bean

import androidx.annotation.Keep

@Keep
class SocialCommonClassBean {
    var duration: Int = 0
    var contentId: String = ""
    var title: String = ""
    var frontCover: String = ""
    var loreId: Long = -1
}
