/*
 * Pairs a template type number with its raw JSON data, which may be null.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class TemplateItemBean(
    var templateType: Int,
    var data: JsonObject?
)
