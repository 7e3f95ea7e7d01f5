/*
 * Shows one audio player row for a course page and drives the shared AudioPlayerClient from its
 * play and pause buttons. The caller sets data for the row and fills audioList through
 * loadAudioList. On bind, TemplateAdapterFactory turns the course and data into the bean shown in
 * the control. Playing sets play mode 1, starts the row's track, and then installs the whole list
 * as the playlist.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.ralvavan.niangaomama.R
import audio.player.AudioPlayerClient

class TemplateAudioAdapter(context: Context, courseBean: LearnCourseBean?) : TemplateBaseAdapter<TemplateAudioViewHolder>(context, courseBean) {

    var data: TemplateAudioData? = null
    var audioList: AudioListBean? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Zero rows only when data has a blank contentId; null data still yields one row, which
        // then binds with whatever bean the factory builds from null.
        return if (data?.contentId?.isBlank() == true) 0 else 1
    }

    override fun onBindViewHolder(holder: TemplateAudioViewHolder, position: Int) {
        val audioBean = TemplateAdapterFactory.toAudioBean(courseBean, data)

        holder.control.setAudio(audioBean, audioList)

        // Click handlers are registered again on every bind, and each one captures the bean built
        // for that bind.
        RxHelper.clicks({
            playAudio(audioBean)
        }, holder.control.ivPlay)
        RxHelper.clicks({
            pauseAudio(audioBean)
        }, holder.control.ivPause)

    }

    fun pauseAudio(audioBean: AudioBean?) {
        try {
            AudioPlayerClient.getInstance().pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun playAudio(audioBean: AudioBean?): Boolean {
        try {
            // Returns false without touching the player when the list is null or empty, or when no
            // bean could be built.
            if (CollectionUtils.isCollectionEmpty(audioList?.data) || audioBean == null) {
                return false
            }
            AudioPlayerClient.getInstance().setPlayMode(1)
            AudioPlayerClient.getInstance().play(audioBean)
            // The non-null assertion holds because the empty check above already returned for a
            // null audioList.
            AudioPlayerClient.getInstance().setPlayList(audioList!!)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateAudioViewHolder {
        return TemplateAudioViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.learn_adapter_course_template_audio, parent, false))
    }

    /**
     * The control receives the new list only on its next bind, while playAudio reads audioList at
     * click time.
     */
    fun loadAudioList(audioContentIds: List<TemplateAudioData>) {
        audioList = TemplateAdapterFactory.toAudioListBean(courseBean, audioContentIds)
    }
}
