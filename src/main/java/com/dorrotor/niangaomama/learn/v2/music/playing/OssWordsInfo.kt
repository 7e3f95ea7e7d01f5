/*
 * Kept holder pairing a content id with optional words text.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing

import androidx.annotation.Keep

@Keep
class OssWordsInfo(var contentId: String) {
    var ossWords: String? = null
}
