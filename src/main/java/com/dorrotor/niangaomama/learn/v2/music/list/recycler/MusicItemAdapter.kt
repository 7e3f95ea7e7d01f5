/*
 * Shows one month's music as a two-column grid inside a vlayout DelegateAdapter and starts
 * playback when a row is tapped. monthMusics holds the rows on screen, while playlist is the wider
 * list that each tap hands to the player and to LearnMusicDataManager. If setPlaylist was never
 * called, that list is empty. Each bound row compares itself with the player's current audio to
 * decide whether it shows as playing.
 */
package com.dorrotor.niangaomama.learn.v2.music.list.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.Range
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import tracker.AnalyticsTracker
import app.coursemap.AudioConverter
import app.exposure2.Tracker
import app.musiclist.PhaseProvider
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.ListUtils
import com.dorrotor.niangaomama.learn.databinding.LearnMusicItemViewBinding
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager

class MusicItemAdapter(private var context: Context) :
    DelegateAdapter.Adapter<MusicItemViewHolder>(), PhaseProvider {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds only this month's rows. setMonthMusics clears and refills it, so an empty list leaves
     * the grid with no rows.
     */
    private val monthMusics: ArrayList<LearnMusicBean> = ArrayList()
    /**
     * The playback queue handed over on click. Passing null to setPlaylist leaves it empty.
     */
    private val playlist: ArrayList<LearnMusicBean> = ArrayList()

    private var entryPageName: String? = ""
    /**
     * getPhase in this class reads the rows' monthPhase rather than this field.
     */
    @JvmField
    var monthPhase: Int? = null

    fun setMonthPhase(monthPhase: Int) {
        this.monthPhase = monthPhase
    }

    fun setEntryPageName(entryPageName: String?) {
        this.entryPageName = entryPageName
    }

    fun setPlaylist(playlist: List<LearnMusicBean>?) {
        this.playlist.clear()
        playlist?.let { this.playlist.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MusicItemViewHolder(LearnMusicItemViewBinding.inflate(inflater, parent, false))

    fun setMonthMusics(beanList: List<LearnMusicBean>) {
        monthMusics.clear()
        if (beanList.isNotEmpty()) monthMusics.addAll(beanList)
    }

    override fun getItemCount() = ListUtils.sizeOf(monthMusics)

    /**
     * setAutoExpand(false) keeps a lone last item at the width of one column instead of stretching
     * it across both.
     */
    override fun onCreateLayoutHelper() = GridLayoutHelper(2).apply { setAutoExpand(false) }

    /**
     * Comes from the first row's monthPhase. An empty list gives null.
     */
    override fun getPhase(): Int? {
        try {
            if (monthMusics.isNotEmpty()) return monthMusics[0].monthPhase
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Spans the indexInAndroid of the first and last rows: rows indexed 4 to 9 give Range(4, 9).
     * With no rows, first() throws and null is returned.
     */
    fun getIndexRange(): Range<Int>? {
        try {
            return Range(monthMusics.first().indexInAndroid, monthMusics.last().indexInAndroid)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }


    override fun onBindViewHolder(holder: MusicItemViewHolder, position: Int) {
        try {
            val bean = monthMusics[position]
            val currentAudio = AudioPlayerClient.getInstance().currentAudio
            // A row counts as current only while the player is playing and the contentId, the
            // relaId against relationId, and the monthPhase all match the current audio.
            val isCurrent = AudioPlayerClient.getInstance().isPlaying && currentAudio != null
                    && bean.contentId == currentAudio.contentId
                    && bean.relaId == currentAudio.relationId
                    && bean.monthPhase == currentAudio.monthPhase
            // The number shown comes from indexInAndroid, not from the adapter position.
            holder.bind(bean.indexInAndroid, bean, isCurrent)
            // Tapping the row and tapping the course image play the same music. Only the flag
            // passed on differs.
            RxHelper.viewClick({ handleMusicClick(bean, false) }, holder.itemView)
            RxHelper.viewClick({ handleMusicClick(bean, true) }, holder.binding.courseImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays the tapped music first, then sets the whole playlist as the player's queue and as the
     * data manager's list. It then opens the playing page and sends two tracking events. The
     * tracked title gets a suffix when the course image was tapped.
     */
    fun handleMusicClick(music: LearnMusicBean, isCourseClick: Boolean) {
        run {
            AudioPlayerClient.getInstance().play(AudioConverter.learnMusicToAudio(music))
            AudioPlayerClient.getInstance().setPlayList(AudioConverter.learnMusicListToAudioList(playlist))
            LearnMusicDataManager.requireInstance().replaceMusicList(playlist)
            LearnRouter.buildMusicPlaying(music.relaId, music.contentId, isCourseClick)
                .navigation(context)
            AnalyticsTracker.onAppLearnAudioClickEvent(
                entryPageName ?: "",
                if (isCourseClick) music.title + "_视频按钮" else music.title
            )
            Tracker.onAppFenceEventClick(
                CommonAudioControlsBean.Builder()
                    .classifyName("早教学习")
                    .entryPageName(entryPageName)
                    .lessonTitle(music.title)
                    .lessonId(music.contentId)
                    .build()
            )
        }
    }
}
