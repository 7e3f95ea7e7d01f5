/*
 * Carries one template item's text and an integer center flag that defaults to 0.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.annotation.Keep

@Keep
data class TemplateBoxWordData(
    var text: String,
    var center: Int = 0 // 0-«Ê”“∂‘∆Î£ª 1-»´≤ø æ÷–∂‘∆Î
) : TemplateItemData()
