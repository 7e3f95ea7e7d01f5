/*
 * Inflates a lyric entry layout into this FrameLayout. Through the block handed to RxHelper.d, it
 * records a click and opens the music player on the first song of musicList. updateLyricVisibility
 * stores the list and decides whether the entry is shown at all.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager
import com.ralvavan.niangaomama.R
import app.coursemap.AudioConverter
import audio.player.AudioPlayerClient
import tracker.AnalyticsTracker

class LearnLookLyricView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var musicList: List<LearnMusicBean>? = null
    var pageName: String = ""
    var pageTitle: String = ""

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.learn_widget_look_lyric2, this)
        RxHelper.d({
            AnalyticsTracker.instance.trackClick(pageName, pageTitle, "歌词")
            if (!CollectionUtils.isCollectionEmpty(musicList)) {
                val music = musicList?.getOrNull(0)
                // Unlike LearnLookLyricView, this plays the first song without checking whether
                // the player already has it loaded.
                AudioPlayerClient.getInstance().play(AudioConverter.learnMusicToAudio(music))
                LearnMusicDataManager.requireInstance().replaceMusicList(musicList!!)
                AudioPlayerClient.getInstance().setPlayList(AudioConverter.learnMusicListToAudioList(musicList))
                LearnRouter.buildMusicPlaying(
                    music?.relaId ?: 0L,
                    music?.contentId,
                    true
                ).navigation(context)
            }
        }, this)
    }

    fun updateLyricVisibility(musicList: List<LearnMusicBean>?) {
        this.musicList = musicList
        val music = musicList?.getOrNull(0)
        // The entry is shown only when the list has a first entry whose isWordsValid is true; a
        // null, empty or invalid list sets GONE, which removes it from layout.
        this.visibility = if (musicList != null && music != null) {
            if (music.isWordsValid) {
                VISIBLE
            } else {
                GONE
            }
        } else {
            GONE
        }
    }

}
