/*
 * Holds one audio entry's name, short link and content id, each nullable.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level3

import androidx.annotation.Keep

@Keep
data class AlneFenLevel3AudioItem(
    val audioName: String?,
    val shortUrl: String?,
    val contentId: String?,
)
