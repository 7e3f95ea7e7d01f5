/*
 * Holds the display fields of one book entry as mutable properties; as a UrlProvider, it always
 * builds an empty URL.
 */
package com.dorrotor.base_lib.bean

import app.url.UrlProvider

class MicroBookBean : UrlProvider {
    var _t: Long = 0
    var courseid: Long = 0
    var score = 0f
    var bookid = ""
    var title = ""
    var subtitle = ""
    var tags = ""
    var readsText = ""
    var bookicon = ""

    override fun buildUrl(): String = ""
}
