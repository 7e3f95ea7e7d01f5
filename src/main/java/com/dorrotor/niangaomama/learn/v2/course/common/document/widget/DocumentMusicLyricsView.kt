/*
 * Displays synchronized lyrics for one learning-music item and keeps their position in step with
 * the shared AudioPlayerClient. loadLyrics converts the item to an AudioBean and parses and styles
 * its lyrics only when that audio differs from the one already held. It then records the audio and
 * refreshes. refreshLyrics and refreshLyricsProgress act only when the client's current audio
 * equals this view's audioBean; in every other case refreshLyrics resets the lyrics. Player events
 * from the event bus arrive on the main thread while the view is attached, and each one leads to
 * either a full refresh or a plain seek.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.widget

import android.content.Context
import android.util.AttributeSet
import app.eventbus.EventBusHelper
import app.coursemap.AudioConverter
import app.lyrics.LyricsParser
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.zalrenix.av.model.nico.NicoLyricsInfo
import com.zalrenix.av.widget.ManyLyricsView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentMusicLyricsView : ManyLyricsView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setDefText("")
    }

    /**
     * Set by loadLyrics after any parsing, then compared by equality with the client's current
     * audio.
     */
    var audioBean: AudioBean? = null

    @Throws(Exception::class)
    fun loadLyrics(music: LearnMusicBean) {
        val audio = AudioConverter.learnMusicToAudio(music)
        // Loading the same track again skips parsing and styling but still refreshes against the
        // player.
        if (audio != audioBean) {
            // A null result skips all of the setup below, yet audioBean is still replaced and the
            // view refreshed. Exceptions from conversion or parsing reach the caller.
            val nicoLyricsInfo = JsonUtils.fromJson2(
                music.lyricOssJsonAlvin,
                NicoLyricsInfo::class.java
            )
            if (nicoLyricsInfo != null) {
                val lyricsParser = LyricsParser()
                nicoLyricsInfo?.lrc?.let { lyrics ->
                    if (lyrics != null) {
                        // swap the main line and the extra line of every lyric
                        for (lyric in lyrics) {
                            val temp = lyric.extraLyric
                            lyric.extraLyric = lyric.lineLyric
                            lyric.lineLyric = temp
                        }
                    }
                }
                lyricsParser.setColors("#ff999999", "#ffffc800")
                lyricsParser.convertNicoLyrics(nicoLyricsInfo)

                // The parser becomes the view's lyrics source only after the line swap and the
                // conversion have run.
                lyricsReader = lyricsParser

                setShowWeight(0.5f)

                // Spacing, width and font sizes are given in dp and converted to pixels as floats.
                setExtraLrcSpaceLineHeight(ScreenUtils.intDpToPx(9) * 1.0f)
                setSpaceLineHeight(ScreenUtils.intDpToPx(15) * 1.0f)

                setmFoldLineHeight(ScreenUtils.intDpToPx(6) * 1.0f)

                setTextMaxWidth(ScreenUtils.intDpToPx(320) * 1.0f)
                setFontSize(ScreenUtils.intDpToPx(14) * 1.0f, true)
                setExtraLrcFontSize(ScreenUtils.intDpToPx(14) * 1.0f, true)
                setExtraLrcStatus(0, true)
            }
        }
        audioBean = audio
        refreshLyrics()
    }

    fun refreshLyricsProgress() {
        val currentAudio = AudioPlayerClient.getInstance().currentAudio
        if (currentAudio != null && currentAudio == audioBean) {
            val currentPosition = AudioPlayerClient.getInstance().position
            seekTo(currentPosition.toInt())
        }
    }

    fun refreshLyrics() {
        val currentAudio = AudioPlayerClient.getInstance().currentAudio
        if (currentAudio != null && currentAudio == audioBean) {
            val currentPosition = AudioPlayerClient.getInstance().position
            if (AudioPlayerClient.getInstance().currentIndex == 12) {
                play(currentPosition.toInt())
            } else {
                seekTo(currentPosition.toInt())
            }
        } else {
            // If the client holds another track or none, the display is cleared.
            resetLyrics()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.registerIfAbsent(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioChange(event: AudioChangeEvent) {
        when (event.action) {
            // These actions repeat the full current-track check, while action 6 below only moves
            // to the current position.
            2, 3, 4, 5, 10, 11, 12 -> refreshLyrics()

            6 -> refreshLyricsProgress()
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregisterIfPresent(this)
    }
}
