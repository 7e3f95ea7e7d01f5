package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.annotation.Keep

/**
 * Title block data of a course document.
 */
@Keep
data class TemplateTitleData(
        var text: String
) : TemplateItemData()
