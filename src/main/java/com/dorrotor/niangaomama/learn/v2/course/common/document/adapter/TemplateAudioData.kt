/*
 * Audio row data, a content id and a name, kept from code shrinking.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.annotation.Keep

@Keep
data class TemplateAudioData(
        var contentId: String,
        var name: String
) : TemplateItemData()
