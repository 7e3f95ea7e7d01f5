/*
 * Lyrics view built on ManyLyricsView. applyLyrics parses a JSON lyric payload into NicoLyricsInfo
 * and swaps each line's main and extra text. It then converts the result through LyricsParser with
 * fixed colours, sizes and spacing, and syncs the display to the player's current position.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.widget

import android.content.Context
import android.util.AttributeSet
import audio.player.AudioPlayerClient
import app.lyrics.LyricsParser
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.zalrenix.av.model.nico.NicoLyricsInfo
import com.zalrenix.av.widget.ManyLyricsView

class LearnMusicLyricsView : ManyLyricsView {
    constructor(context: Context) : super(context) {
        setDefText("")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setDefText("")
    }

    fun applyLyrics(lyricsJson: String?) {
        val lyricsInfo = JsonUtils.fromJson2(lyricsJson, NicoLyricsInfo::class.java)
        // If the JSON does not parse, the view keeps whatever it showed before.
        lyricsInfo?.let {
            val parser = LyricsParser()
            // The swap happens before convertNicoLyrics, so the extra lyric is rendered as the
            // main line and the main lyric as the extra line.
            it.lrc?.forEach { line ->
                val temp = line.extraLyric
                line.extraLyric = line.lineLyric
                line.lineLyric = temp
            }
            parser.setColors("#ff124E24", "#ff124E24")
            parser.convertNicoLyrics(it)
            setLyricsReader(parser)
            setShowWeight(0.5f)
            setCurrentElseLyricAlpha(0.4f)
            setExtraLrcSpaceLineHeight(ScreenUtils.intDpToPx(11) * 1f)
            setSpaceLineHeight(ScreenUtils.intDpToPx(18) * 1f)
            setmFoldLineHeight(ScreenUtils.intDpToPx(8) * 1f)
            setFontSize(ScreenUtils.intDpToPx(15) * 1f, true)
            setExtraLrcFontSize(ScreenUtils.intDpToPx(15) * 1f, true)
            setExtraLrcStatus(0, true)
            // The player's current position is applied with seekTo when currentIndex equals 12,
            // and with play otherwise.
            val current = AudioPlayerClient.getInstance().position.toInt()
            if (AudioPlayerClient.getInstance().currentIndex == 12) {
                seekTo(current)
            } else {
                play(current)
            }
        }
    }
}
