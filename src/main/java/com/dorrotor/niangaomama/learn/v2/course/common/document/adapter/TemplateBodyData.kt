/*
 * Paragraph row data: the text and a center flag that defaults to 0.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.annotation.Keep

@Keep
data class TemplateBodyData(
        var text:String,
        var center: Int = 0
) : TemplateItemData()
