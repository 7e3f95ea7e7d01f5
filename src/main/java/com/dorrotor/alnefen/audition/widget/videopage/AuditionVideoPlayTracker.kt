/*
 * Listens to player events for one audition lesson and reports progress in two ways.
 * saveVideoTimeToServer posts the play percentage to the backend and, when finished, a learned
 * mark. reportPlayProgress feeds an analytics builder that init prepares and onItemPlay completes
 * with the video id. Item change, end and loaded events each trigger a save. Buffer updates past
 * 80% resend completion at most once every ten seconds, timed through lastReportTime.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import android.annotation.SuppressLint
import android.text.TextUtils
import app.ServiceManager
import app.exposure2.Tracker
import app.player.listener.EmptyPlayerListener
import app.player8.MediaSource as VideoToken
import video.playback.MediaSource
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.base_lib.net.alnefen.AlneFenLearnedReq
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.UserPrefs
import dyp.com.library.nico.view.NicoVideoView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 视频播放状态监听
 *
 */
class AuditionVideoPlayTracker(val videoView : NicoVideoView?, var bean : SeriesAuditionBean?,
                               rela : SeriesAuditionBean.RelaBean) : EmptyPlayerListener()  {

    /**
     * Nullable copy of the constructor argument, read by saveVideoTimeToServer; init uses the
     * non-null parameter directly.
     */
    var rela : SeriesAuditionBean.RelaBean? = rela

    private var trackBuilder: CommonPlayCourseBean.Builder? = null

    init {
        trackBuilder = CommonPlayCourseBean.Builder()
            .nativePageName("拼搭盒子课程详情页").columnName("知识付费")
            .courseTitle(rela.iconTitle ?: "")
            .courseId(rela.courseId.toString()).lessonTitle(rela.title ?: "") //课程标题
            .lessonId(rela.relaId.toString())
            .videoTitle(rela.title ?: "")
            .courseProperty("试看")
            .userId(UserPrefs.getUserId().toString())
    }


    /**
     * Maps the two known symbols to the code passed as the last AlneFenLearnedReq argument; any
     * other symbol gives -1.
     */
    private fun getBizTypeCode(bizSymbol: String) : Int {
        return if (bizSymbol == "assembling_blocks") {
            107
        } else if (bizSymbol == "art_boxes") {
            110
        } else {
            -1
        }
    }

    @SuppressLint("CheckResult")
    fun saveVideoTimeToServer(finished: Boolean) {
        try {
            var tmpPer = 0f
            if (finished) {
                tmpPer = 1f
            } else {
                val currentPositionWhenPlaying: Long = videoView?.currentPositionWhenPlaying ?: 0
                // An unfinished play with a position below 5000 leaves tmpPer at 0, so no progress
                // request is sent.
                if (currentPositionWhenPlaying >= 5000) {
                    tmpPer = videoView?.playPercent ?: 0f
                }
            }
            // 1、保存播放进度
            if (tmpPer > 0.0f) {
                // Create用户播放行为
                val playBehaviorReq  = PlayBehaviorReq().apply {
                    relaId = rela?.relaId
                    sourceId = rela?.sourceId
                    courseId = rela?.courseId
                    // When bean is null, these fallbacks stand in for both the type and the
                    // symbol, matching those used in the learned request below.
                    bizType = bean?.bizType ?: 13
                    bizSymbol = bean?.bizSymbol ?: "assembling_blocks"
                    // Clamps the percentage, so a reported 1.2 is sent as 1.0.
                    playPercent = if (tmpPer > 1.0f) 1.0f else tmpPer
                }

                ServiceManager.getInstance().chatService
                    .updatePlayBehavior(playBehaviorReq)
                    .compose(RxHelper.handleResult())
                    .subscribe(
                        Consumer {
                        },
                        Consumer {
                            // Success is ignored and failures are only printed, so a failed upload
                            // is neither retried nor surfaced.
                            it.printStackTrace()
                        }
                    )
            }

            // 2、标记课程播放完成状态（仅限试听单元）
            if (finished) {
                // Sent only for finished plays; missing ids are replaced by -1.
                val courseLearnReq = AlneFenLearnedReq(
                    bean?.bizSymbol ?: "assembling_blocks",
                    bean?.bizType ?: 13,
                    rela?.sourceId ?: -1L,
                    rela?.relaId ?: -1L,
                    rela?.courseId ?: -1L,
                    getBizTypeCode(bean?.bizSymbol ?: "assembling_blocks")
                )
                ServiceManager.getInstance().payService
                    .learnAlneFen(courseLearnReq)
                    .compose(RxHelper.handleResult())
                    .subscribe(
                        Consumer {
                        },
                        Consumer {
                            it.printStackTrace()
                        }
                    )
            }
        } catch (e: Exception) {
            // Exceptions raised while building or subscribing are printed and swallowed, so player
            // callbacks never receive them.
            e.printStackTrace()
        }
    }

    /**
     * Starts at 0, so the first buffer update past 80% always triggers a save.
     */
    private var lastReportTime = 0L
    private fun reportPlayProgress(completed: Boolean, playtime: Long, duration: Long) {
        // A zero or unknown duration would break the division, so the report is skipped.
        if (duration <= 0) return
        try {
            trackBuilder?.run {
                // The builder is reused, so each call overwrites the last values: playtime 30000
                // of 120000 gives process 0.25 and playtime 30.0.
                isFinished(completed)
                    .process(1.0f * playtime/(duration * 1.0f))
                    .playtime(1.0f * playtime/1000)
                Tracker.DetentionTracker.trackPlayCourseBuilder(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemChanged(videoToken: VideoToken) {
        // 保存播放进度
        saveVideoTimeToServer(false)
        // Tracker。切换时，必为未完成状态
        videoView?.run {
            reportPlayProgress(false, currentPositionWhenPlaying, duration)
        }
    }

    override fun onBufferUpdate(position: Long, duration: Long, bufferedPercent: Long) {
        super.onBufferUpdate(position, duration, bufferedPercent)
        if (duration <= 0) return
        // For example, position 96000 of 120000 gives 0.8, which qualifies.
        val per = position / duration.toFloat()
        // 超过80%播放时长，则尝试多保存几次
        if (per >= 0.8f && System.currentTimeMillis() - lastReportTime > TimeUnit.SECONDS.toMillis(10)) {
            lastReportTime = System.currentTimeMillis()
            saveVideoTimeToServer(true)
        }
    }

    override fun onItemLoaded(videoToken: VideoToken) {
        // 课程标记为完成
        saveVideoTimeToServer(true)
        // Tracker。标记为已完成
        videoView?.run {
            // Passing the duration as the playtime makes process exactly 1.0.
            reportPlayProgress(true, duration, duration)
        }
    }

    override fun onItemPlay(videoToken: VideoToken?) {
        // 播放时设置videoId
        try {
            // Only vid-auth sources with a non-empty vid set the id; other sources keep any
            // earlier value.
            if (videoToken is MediaSource.VidAuthSource && !TextUtils.isEmpty(videoToken.vid)) {
                trackBuilder?.run { videoId(videoToken.vid) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemEnd(videoToken: VideoToken?) {
        // 保存播放进度
        saveVideoTimeToServer(false)
    }

    /**
     * 重头播放
     */
    override fun onReplay() {
        super.onReplay()
        // Tracker。重头播放时，必为未完成状态
        videoView?.run {
            reportPlayProgress(false, currentPositionWhenPlaying, duration)
        }
    }

    companion object
}
