/*
 * Shows a lyric button that can slide partly out of place and back, and that opens the music
 * player for a course's song list. While lyricVisible is true, the block handed to RxHelper.d
 * records a click and starts the first song unless the player already holds it. It then passes the
 * list to LearnMusicDataManager and AudioPlayerClient and routes to the playing page. While the
 * button is hidden, the same block only slides it back, and animateLyric controls that slide
 * through the animating flag.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager
import app.coursemap.AudioConverter
import audio.player.AudioPlayerClient
import tracker.AnalyticsTracker
import anim.HighlightAnimator

class LearnLookLyricView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Distance the view is translated by when it is hidden: 28 dp converted to pixels.
     */
    var lyricOffset: Float = ScreenUtils.floatDpToPx(28)
    private var lyricVisible = true
    var musicList: List<LearnMusicBean>? = null
    var pageName: String = ""
    var pageTitle: String = ""
    private var animating: Boolean = false

    init {
        RxHelper.d({

            if (lyricVisible) {
                AnalyticsTracker.instance.trackClick(pageName, pageTitle, "查看歌词")
                if (!CollectionUtils.isCollectionEmpty(musicList)) {
                    val music = musicList?.getOrNull(0)
                    val audioBean = AudioPlayerClient.getInstance().currentAudio
                    // Playback restarts from 0 when nothing is loaded, or when the loaded audio's
                    // contentId or relationId differs from the first song's contentId or relaId.
                    // If both match, the current playback is left running.
                    if (audioBean == null || audioBean.contentId != music?.contentId || (music == null || audioBean.relationId != music.relaId)) {

                        AudioPlayerClient.getInstance().reset()
                        AudioPlayerClient.getInstance().playAt(AudioConverter.learnMusicToAudio(music), 0f)
                    }
                    LearnMusicDataManager.requireInstance().replaceMusicList(musicList ?: emptyList())
                    AudioPlayerClient.getInstance().setPlayList(AudioConverter.learnMusicListToAudioList(musicList))
                    LearnRouter.buildMusicPlaying(
                        music?.relaId ?: 0L,
                        music?.contentId,
                        true
                    ).navigation(context)
                }
            } else {
                animateLyric(true)
            }
        }, this)
    }

    fun animateLyric(visible: Boolean) {
        if (animating) {
            return
        }
        // Requests made during a slide, or requests for the current state, are dropped rather than
        // queued.
        if (lyricVisible == visible) {
            return
        }
        // The state flips before the 100 ms animation starts, so a click during the slide already
        // sees the new value.
        lyricVisible = visible
        val start: Float
        val end: Float
        if (visible) {
            start = lyricOffset
            end = 0f
        } else {
            start = 0f
            end = lyricOffset
        }
        HighlightAnimator.animate(this).translate(start, end).duration(100).onStart { animating = true }.onStop {
            animating = false
            
        }.start()
    }
}
