package com.ralvavan.artbox.learn.level2.adapter

import androidx.annotation.Keep

/**
 * One chapter background of the level 2 list: its width in px (the chapter's items plus gaps),
 * the background drawable, the chapter's pair of pictures and the gap drawable at its end.
 */
@Keep
data class ArtBoxLevel2BgItemBean(
    var width: Int,
    var bgResId: Int,
    var imageGroup: ArtBoxLevel2ImageGroupBean,
    var gapResId: Int
)
