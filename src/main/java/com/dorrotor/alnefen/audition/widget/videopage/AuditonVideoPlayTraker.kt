/*
 * Turns the player callbacks for a trial lesson into two outputs: play-progress requests sent to
 * the server and analytics events sent through Tracker. The constructor fills a shared
 * CommonPlayCourseBean.Builder with course and lesson fields from rela. onVideoPrepare adds the
 * video id to that builder, and trackerVideo later sets the finish flag, progress and play time on
 * it and sends it. Pause, stop, auto-completion and time ticks past the completion threshold call
 * saveVideoTimeToServer. Stop, auto-completion and release call trackerVideo.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import android.text.TextUtils
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.base_lib.net.alnefen.AlneFenLearnedReq
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.lib.video.ali.AliVideoToken
import dyp.com.library.nico.view.NicoVideoView
import dyp.com.library.player.IVideoToken
import dyp.com.library.view.callback.VideoCallbackAdapter
import java.util.concurrent.TimeUnit

class AuditonVideoPlayTraker : VideoCallbackAdapter {
    /**
     * Wall-clock millis of the last threshold-triggered upload. Because it starts at 0, the first
     * qualifying tick always uploads.
     */
    var lastUploadTime : Long = 0L

    /**
     * Fraction of the total length at which onVideoTimeChange treats playback as complete.
     */
    private val COMPLETE_PERCENT = 0.80f

    /**
     * The same builder is changed and resent on every trackerVideo call, so fields set earlier,
     * such as videoId, carry over into later events.
     */
    var builder: CommonPlayCourseBean.Builder? = null

    var videoView : NicoVideoView? = null
    var audition : SeriesAuditionBean? = null
    var rela : SeriesAuditionBean.RelaBean?

    constructor(videoView :NicoVideoView? ,audition : SeriesAuditionBean?, rela :SeriesAuditionBean.RelaBean ){
        this.videoView = videoView
        this.audition = audition
        this.rela = rela

        builder = CommonPlayCourseBean.Builder()
            .nativePageName("拼搭盒子课程详情页")
            .columnName("知识付费")
            .courseTitle(rela.getIconTitle() ?: "")
            .courseId(rela.getCourseId().toString())
            .lessonTitle(rela.getTitle() ?: "")
            .lessonId(rela.getRelaId().toString())
            .videoTitle(rela.getTitle() ?: "")
            .courseProperty("试看")
            .userId(LoginUtils.getUserId().toString())
    }

    override fun onVideoPrepare(videoToken: IVideoToken?) {
        try {
            // Only Ali vid-auth tokens with a non-empty contentId supply a video id. With any
            // other token, videoId stays unset on the builder.
            if (videoToken is AliVideoToken.VidAuthenticationToken){
                if (!TextUtils.isEmpty(videoToken.contentId)){
                    builder?.videoId(videoToken.contentId)
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onVideoPause(videoToken: IVideoToken?) {
        saveVideoTimeToServer(false)
    }

    override fun onVideoStop(videoToken: IVideoToken) {
        saveVideoTimeToServer(false)

        videoView?.let {
            val currentPosition: Long = it.getCurrentPositionWhenPlaying()
            val duration: Long = it.getDuration()
            trackerVideo(false, currentPosition, duration)
        }
    }

    override fun onVideoTimeChange(currentPosition: Long, totalPosition: Long, cachePosition: Long) {
        super.onVideoTimeChange(currentPosition, totalPosition, cachePosition)

        // The division is done in floats. For example, 8000/10000 gives 0.8, which passes. With
        // totalPosition 0, a positive position gives Infinity, which passes, and 0/0 gives NaN,
        // which fails.
        if (currentPosition.toFloat() / totalPosition >= COMPLETE_PERCENT) {
            // Limits these completion uploads to at most one every ten seconds while playback
            // stays past the threshold.
            if (System.currentTimeMillis() - lastUploadTime > TimeUnit.SECONDS.toMillis(10)) {
                //上传服务器
                lastUploadTime = System.currentTimeMillis()
                saveVideoTimeToServer(true)
            }
        }
    }

    override fun onVideoAutoComplete(videoToken: IVideoToken) {
        saveVideoTimeToServer(true)

        videoView?.let {
            // Reports the full duration as the position, so the event carries progress 1.
            val currentPosition: Long = it.duration
            val duration: Long = it.getDuration()
            trackerVideo(true, currentPosition, duration)
        }
    }

    override fun onVideoRelease() {
        super.onVideoRelease()

        videoView?.let {
            val currentPosition: Long = it.getCurrentPositionWhenPlaying()
            val duration: Long = it.getDuration()
            trackerVideo(false, currentPosition, duration)
        }
    }

    private fun trackerVideo(isFinish : Boolean , position : Long , duration : Long){
        // Returns before the divisions below, so a zero or unknown duration sends no event.
        if (duration <= 0){
            return
        }

        try {
            builder?.let {
                // process is position over duration and playtime is in seconds. For example, 30000
                // of 60000 ms gives 0.5 and 30.0.
                it.isFinished(isFinish)
                    .process((position * 1.0f) / (duration * 1f))
                    .playtime(position *1.0f / 1000f)

                Tracker.AlneFen.alneFenPlayCourse(it)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun saveVideoTimeToServer(isComplete : Boolean){
        try {
            // On completion the percent is 1. Otherwise the view's playPercent is used only once
            // at least 5000 ms have played. Below that, 0 means no progress request is sent.
            var playPercent = if (isComplete) {
                1f
            } else {
                if (videoView?.getCurrentPositionWhenPlaying() ?: 0L >= 5000) {
                    videoView?.playPercent ?: 0f
                } else {
                    0f
                }
            }

            if (playPercent > 0){
                val playBehaviorReq = PlayBehaviorReq()
                playBehaviorReq.setRelaId(rela?.relaId)
                playBehaviorReq.setSourceId(rela?.sourceId)
                playBehaviorReq.setCourseId(rela?.courseId)
                // If audition is null, the request falls back to type 13 and symbol
                // "assembling_blocks". The learned request below uses the same fallback.
                playBehaviorReq.setBizType(audition?.bizType ?: 13)
                playBehaviorReq.setBizSymbol(audition?.bizSymbol ?: "assembling_blocks")
                // Clamps the reported percent to at most 1.
                playBehaviorReq.setPlayPercent(if (playPercent > 1) 1f else playPercent)
                // Results are ignored and errors are only printed, so a failed upload is never
                // retried.
                ServiceFactory.getServiceFactory().freeCourseService.update(playBehaviorReq)
                    .compose(RxHelper.handleResult())
                    .subscribe({ }, {t -> t.printStackTrace()})
            }

            // The learned request is sent only on completion, with -1 in place of any missing id.
            if (isComplete){
                ServiceFactory.education().alneFenLearned(
                    AlneFenLearnedReq(
                        audition?.bizSymbol ?: "assembling_blocks" ,
                        audition?.bizType ?: 13,
                        rela?.sourceId ?: -1,
                        rela?.relaId ?: -1,
                        rela?.courseId ?: -1,
                        getProgressType(audition?.bizSymbol ?: "assembling_blocks")
                    )
                ).compose(RxHelper.handleResult())
                    .subscribe ({}, {t -> t.printStackTrace()})
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * 1、拼搭盒子：107
     * 2、科学艺术盒：110
     */
    private fun getProgressType(bizSymbol : String?): Int {
        // Any other symbol, including null, maps to -1.
        return when(bizSymbol){
            "assembling_blocks" -> 107
            "art_boxes" -> 110
            else -> -1
        }
    }
}
