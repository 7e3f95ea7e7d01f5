/*
 * Builds one page of an audition video carousel: createView inflates the item layout, wraps it in
 * a holder, binds it right away and hands back only the view. bind shows or hides the try tag,
 * then configures a NicoVideoBuilder on the page's NicoVideoView. The progress tracker and the
 * data source factory are built from the same bean and rela pair, so playback and tracking refer
 * to the same entry.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import com.ralvavan.niangaomama.R

import dyp.com.library.nico.view.NicoVideoView

class CarouselItemVH(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val tryTagView: TextView = itemView.findViewById(R.id.tv_try_tag)

    private val videoView: NicoVideoView = itemView.findViewById(R.id.video)

    private var videoBuilder: NicoVideoBuilder? = null

    fun bind(bean: SeriesAuditionBean?, rela: SeriesAuditionBean.RelaBean) {
        // INVISIBLE rather than GONE keeps the tag's space in the layout, so pages with and
        // without a tag line up the same way.
        if (TextUtils.isEmpty(rela.getTryTag())) {
            tryTagView.visibility = View.INVISIBLE
        } else {
            tryTagView.visibility = View.VISIBLE
            tryTagView.text = rela.getTryTag() ?: ""
        }

        // The builder is created on the first bind and reused on later binds of this holder, with
        // the activity ActivityStackUtils reports as top at that moment.
        if (videoBuilder == null) {
            videoBuilder = NicoVideoBuilder(ActivityStackUtils.getTopActivity())
        }
        // The whole chain is applied and start() is called on every bind, so a rebind replaces the
        // tracker, data source and cover with those of the new rela.
        videoBuilder!!.setVideoView(videoView) //设置自定义的 NicoVideoView
            .setProgressListener(AuditionVideoPlayTracker(videoView, bean, rela))
            .setShowProgress(true)//设置是否显示视频播放进度条
            .setFullscreenOnly(false)
            .setEnableFullscreen(false)
            .setLoopPlay(false)
            .setHideCoverControls(false)
            .setIconResId(R.drawable.series_icon_video_play) //暂停播放图标
            .setIconSize(42)                        //图标大小
            .setDataSourceFactory(AuditionVideoPlayerCreator(bean, rela))
            .setCoverUrl(rela.frontCover)
            .start()
    }

    companion object {

        fun createView(parent: ViewGroup, bean: SeriesAuditionBean?, rela: SeriesAuditionBean.RelaBean): View {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.series_widget_audition_video_item,
                    parent, false
                )

            return CarouselItemVH(view).also {
                it.bind(bean, rela)
            }.itemView
        }
    }
}
