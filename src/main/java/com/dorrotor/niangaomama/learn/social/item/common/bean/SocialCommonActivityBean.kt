/*
 * Mutable holder for an activity's background image URL, optional target URL and optional list of
 * class items.
 */
package com.dorrotor.niangaomama.learn.social.item.common.bean

import androidx.annotation.Keep

@Keep
class SocialCommonActivityBean {
    var bgUrl: String = ""
    var targetUrl: String? = ""
    var classList: MutableList<SocialCommonClassBean>? = null
}
