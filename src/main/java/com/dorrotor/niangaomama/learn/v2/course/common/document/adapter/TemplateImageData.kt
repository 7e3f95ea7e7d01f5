/*
 * Holds the image string that TemplateImageAdapter passes to ImageLoader.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.annotation.Keep

@Keep
data class TemplateImageData(
    var image: String
) : TemplateItemData()
