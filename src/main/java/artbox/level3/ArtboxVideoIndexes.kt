package artbox.level3

import com.ralvavan.niangaomama.R

/**
 * The art box pause-tip clips, one of which is picked at random whenever the video pauses.
 */
object ArtboxVideoIndexes {
    private val indexes = mutableListOf(
        R.raw.artbox_level3_pause_audio1,
        R.raw.artbox_level3_pause_audio2
    )

    @JvmStatic
    fun getIndexes(): List<Int> = indexes
}
