/*
 * Describes one background item: its width, background, image pair, shadow, image-1 left margin
 * and gap resource.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import androidx.annotation.Keep

@Keep
data class SeriesLevel2BgItemBean(
    var width: Int,
    var bgResId: Int,
    var imageItem: SeriesLevel2ImageGroupBean,
    var shadowResId: Int,
    var iv1MarginLeft: Int = 0,
    var gapResId: Int = 0
)
