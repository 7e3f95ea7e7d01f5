/*
 * Lists related music as numbered rows, each with a like icon, a lyrics area and play controls,
 * and drives the shared AudioPlayerClient from them. updateMusics must run first: it stores the
 * list and builds the matching AudioListBean, and both feed getItemCount, binding and playback.
 * Binding converts each song to an AudioBean and passes handlers for the like, title, play and
 * pause views to RxHelper.d. The title handler plays the song and then opens the playing page.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coursemap.AudioConverter
import audio.player.AudioPlayerClient
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.music.LearnMusicDataManager
import com.ralvavan.niangaomama.R

class TemplateMusicRelatedAdapter(context: Context, mCourseBean: LearnCourseBean?): TemplateBaseAdapter<TemplateMusicRelatedViewHolder>(context, mCourseBean) {
    var musics: List<LearnMusicBean>? = null
        private set
    /**
     * Player-side form of musics, rebuilt by updateMusics; it is handed to each control view and
     * set as the player's playlist on play.
     */
    private var audioList: AudioListBean? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateMusicRelatedViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_template_music_related, parent, false)
        return TemplateMusicRelatedViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TemplateMusicRelatedViewHolder, position: Int) {
        try {
            // Reset to visible because a recycled holder may have been hidden by the catch below.
            holder.itemView.visibility = View.VISIBLE
            // Throws if musics is still null or the position is out of range; the catch then hides
            // this row.
            val bean = musics!![position]
            // Numbering starts at 1, so position 0 with title "A" shows "1.A".
            holder.tvTitle.text = (position + 1).toString() + "." + bean.title
            //点赞处理
            holder.ivLike.isSelected = bean.like == 1
            //歌词处理
            if (!bean.lyricOssJsonAlvin.isNullOrBlank()) {
                // Chooses one of three lyric layouts: lyricOssJsonAlvin present shows lyricsView,
                // otherwise valid old words show plain text in tvLyricsOld, otherwise the whole
                // container is hidden. Each branch sets every view it uses, because holders are
                // reused across rows.
                holder.lyricsContainer.visibility = View.VISIBLE
                holder.tvLyricsOld.visibility = View.GONE
                holder.lyricsView.visibility = View.VISIBLE
                holder.lyricsView.loadLyrics(bean)
            } else if (bean.isOldWordsValid()) {
                holder.lyricsContainer.visibility = View.VISIBLE
                holder.tvLyricsOld.visibility = View.VISIBLE
                holder.lyricsView.visibility = View.GONE
                holder.tvLyricsOld.text = bean.lyric
            } else {
                holder.lyricsContainer.visibility = View.GONE
            }

            //构造播放器对应的音频
            val audioBean = AudioConverter.learnMusicToAudio(bean)
            // Gives the control view this row's audio together with the whole list built in
            // updateMusics.
            holder.controlView.setAudio(
                audioBean,
                audioList
            )
            RxHelper.d(
                { onHolderClick(holder, bean) },
                holder.ivLike
            )
            RxHelper.d(
                { onTitleClick(this, audioBean) },
                holder.tvTitle,
                holder.ivArrow
            )
            RxHelper.d(
                { onPlayClick(this, audioBean) },
                holder.controlView.ivPlay
            )
            RxHelper.d(
                { onPauseClick(this, audioBean) },
                holder.controlView.ivPause
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while binding hides just this row instead of crashing the list.
            holder.itemView.visibility = View.GONE
        }
    }

    fun onHolderClick(holder: TemplateMusicRelatedViewHolder, music: LearnMusicBean) {
        holder.likeMusic(music)
    }

    fun onTitleClick(adapter: TemplateMusicRelatedAdapter, audio: AudioBean?) {
        adapter.playAndOpenRelated(
            audio
        )
    }

    fun onPlayClick(adapter: TemplateMusicRelatedAdapter, audio: AudioBean?) {
        adapter.playAudio(
            audio
        )
    }

    fun onPauseClick(adapter: TemplateMusicRelatedAdapter, audio: AudioBean?) {
        adapter.pauseAudio(
            audio
        )
    }

    /**
     * Rebuilds audioList from the same list it stores, so the two stay in step; only this method
     * changes musics.
     */
    fun updateMusics(musics: List<LearnMusicBean>) {
        this.musics = musics
        audioList = AudioConverter.learnMusicListToAudioList(musics)
    }

    /**
     * Zero rows until updateMusics has been called.
     */
    override fun getItemCount(): Int {
        return (musics?.size ?: 0)
    }

    fun pauseAudio(audio: AudioBean?) {
        try {
            AudioPlayerClient.getInstance().pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when audioList has data and audio is non-null. In that case it starts the
     * audio, hands musics to LearnMusicDataManager and sets audioList as the player's playlist, in
     * that order. Any exception is printed and the method returns false.
     */
    fun playAudio(audio: AudioBean?): Boolean {
        try {
            if (!CollectionUtils.isCollectionEmpty(audioList?.data) && audio != null) {
                AudioPlayerClient.getInstance().play(audio)
                // musics is non-null here because audioList is only built from it in updateMusics.
                LearnMusicDataManager.requireInstance().replaceMusicList(musics!!)
                AudioPlayerClient.getInstance().setPlayList(audioList!!)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun playAndOpenRelated(audio: AudioBean?) {
        if (playAudio(audio)) {
            // The page opens only after playback has started; playAudio returns true only for
            // non-null audio, so audio!! holds here.
            LearnRouter.buildMusicPlayingWithContent(
                audio!!.relationId,
                audio.contentId
            )
                .navigation(context)
        }
    }
}
