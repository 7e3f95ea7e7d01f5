/*
 * Turns player callbacks into three kinds of report: a play-percentage save through the chat
 * service, a learned/not-learned status update through the theme service, and a tracking record
 * built on `builder` and handed to the detention tracker. Pause, item change, item end, item load
 * and replay all feed the view's position and duration into recordPlayProgress. Item change, end
 * and load also call saveVideoTimeToServer, which chains into updateCoursePlayStatus once the
 * video finished or reached 80%. lastSaveTime is shared by onBufferUpdate and both network success
 * callbacks, so a recent save holds back the next buffer-triggered save for saveIntervalMillis.
 * Subclasses can override bizSymbol, bizType and createPlayProgressReq.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail

import android.text.TextUtils
import app.coursedetail2.CourseDetailView
import app.eventbus.EventBusHelper
import video.playback.MediaSource
import app.player.listener.EmptyPlayerListener
import app.ServiceManager
import app.exposure2.Tracker
import video.playback.MediaSource.VidAuthSource
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.PlayProgressReq
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.evaluation.v2.learn.coursedetail.event.ChildEducationCourseRefreshEvent
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class ChildEducationCourseVideoPlayTracker(
    private var videoView: ChildEducationVideoView?,
    var isLearning: Boolean,
    var courseId: Long,
    var lessonId: Long,
    var courseSource: CourseSource?,
    var playListener: CourseDetailView?,
    var builder: CommonPlayCourseBean.Builder) :
    EmptyPlayerListener() {

    /**
     * Starting at zero means the first buffer update at 80% or more saves at once, because the
     * current time minus 0 is far above the interval.
     */
    private var lastSaveTime = 0L
    /**
     * 10 seconds, that is 10000 ms, between buffer-triggered saves.
     */
    private val saveIntervalMillis = TimeUnit.SECONDS.toMillis(10)

    open val bizSymbol: String
        get() = "early_formal_course"

    open val bizType: Int
        get() = 14

    /**
     * categoryId comes from lessonId, and relaId falls back to 0 when courseSource is null.
     */
    private fun createRefreshEvent(progress: Float, courseSource: CourseSource?): ChildEducationCourseRefreshEvent {
        return ChildEducationCourseRefreshEvent(
            msg = null,
            categoryId = lessonId,
            relaId = courseSource?.relaId ?: 0L,
            progress = progress
        )
    }

    /**
     * relaId is read from the courseSource property, not from any courseSource passed to
     * updateCoursePlayStatus. progressType follows the isLearning flag and playType follows the
     * argument.
     */
    open fun createPlayProgressReq(isLearned: Boolean): PlayProgressReq {
        return PlayProgressReq(
            bizSymbol = bizSymbol,
            bizType = bizType,
            relaId = courseSource?.relaId,
            courseId = courseId,
            progressType = if (isLearning) 116 else 117,
            playType = if (isLearned) 2 else 1
        )
    }

    /**
     * 记录视频播放时长
     */
    fun saveVideoTimeToServer(finished: Boolean, courseSource: CourseSource?) {
        try {
            // Finished playback always counts as 1.0. A position under 5000 ms, or a null view,
            // gives 0, so nothing is sent; for example, 3 s into a video reports 0.
            val playPercent = if (finished) {
                1.0f
            } else {
                if (videoView?.getCurrentPositionWhenPlaying() ?: 0L < 5000) {
                    0f
                } else {
                    videoView?.getPlayPercent()?: 0f
                }
            }

            // Only positive percentages are sent, and they are capped at 1, so 1.03 becomes 1.
            if (playPercent > 0) {
                val req = PlayBehaviorReq()
                req.relaId = courseSource?.relaId
                req.sourceId = courseSource?.sourceId
                req.courseId = courseId
                req.bizType = bizType
                req.bizSymbol = bizSymbol
                req.playPercent = if (playPercent > 1f) 1f else playPercent
                ServiceManager.getInstance()
                        .getChatService()
                        .savePlayBehavior(req)
                        .compose(RxHelper.handleResult())
                        .subscribe(
                            object : HttpRxObserver<String>(
                                videoView?.context,
                                this.toString() + "saveVideoTimeToServer"
                            ) {
                                override fun onSubscribed(d: Disposable) {}
                                override fun onValue(t: String) {
                                    // Only saves at 0.8 or more move lastSaveTime, which delays
                                    // the next save from onBufferUpdate.
                                    if (playPercent >= 0.8f) {
                                        lastSaveTime = System.currentTimeMillis()
                                    }

                                    // The capped percent is written back to the course, but the
                                    // refresh event carries the uncapped playPercent.
                                    courseSource?.playPercent = req.playPercent
                                    EventBusHelper.post(createRefreshEvent(playPercent, courseSource))
                                }

                                override fun onFail(throwable: Throwable) {
                                    throwable.printStackTrace()
                                }
                            }
                    )
            }
            // This runs right after the save is subscribed and does not wait for its result, so
            // 0.85 sends both a save and a learned-status update.
            if (finished || playPercent >= 0.8f) {
                updateCoursePlayStatus(true, courseSource)
            }
        } catch (e: Exception) {
            // Exceptions thrown while building or subscribing are printed and swallowed.
            e.printStackTrace()
        }
    }

    // 记录播放信息
    fun recordPlayProgress(isFinished: Boolean, position: Long, duration: Long) {
        // A zero duration is skipped to avoid dividing by it. With position 45000 and duration
        // 60000, process is 0.75 and playtime is 45 seconds.
        if (duration > 0) {
            try {
                builder.isFinished(isFinished)
                        .process(position.toFloat() / (1f * duration))
                        .playtime(position.toFloat() / (1f * 1000))
                Tracker.DetentionTracker.trackPlayCourseBuilder(builder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateCoursePlayStatus(isLearned: Boolean, courseSource: CourseSource?) {
        // Locked detail views and welcome-audio sources send no status request at all.
        if (playListener?.isLocked() == true || courseSource?.isWelcomeAudio == true) {
            return
        }

        ServiceManager.getInstance().getThemeService().learnCourseByBizType(bizType, createPlayProgressReq(isLearned))
                .compose(RxHelper.handleResult())
                .subscribe(object : HttpRxObserver<Boolean>(videoView?.context, this.toString() + "updateCoursePlayStatus") {
                    override fun onSubscribed(d: Disposable) {}
                    override fun onValue(result: Boolean) {
                        // Any successful status update resets lastSaveTime, whatever the learned
                        // value.
                        lastSaveTime = System.currentTimeMillis()
                        // 返回内容不是welcomAudio时，去更新状态
                        if (courseSource == null || courseSource.isWelcomeAudio) {
                            return
                        }

                        // 学习状态发生变化时刷新
                        if (isLearning && !isLearned || !isLearning && isLearned) {
                            val progress = if (isLearned) 1f else 0f
                            playListener?.updateCollectState(courseSource.relaId, isLearned)
                            EventBusHelper.post(createRefreshEvent(progress, courseSource))
                        }
                    }

                    override fun onFail(throwable: Throwable) {
                        NLog.info("devlog", throwable.message)
                    }
                })
    }

    override fun onPause() {
        super.onPause()

        videoView?.let {
            recordPlayProgress(isFinished = false, it.getCurrentPositionWhenPlaying(), it.getDuration())
        }
        // The status is sent with isLearned false, so a refresh follows only when isLearning is
        // true.
        updateCoursePlayStatus(false, courseSource)
    }

    override fun onItemChanged(videoToken: app.player8.MediaSource?) {
        saveVideoTimeToServer(false, courseSource)

        videoView?.let {
            recordPlayProgress(isFinished = false, it.getCurrentPositionWhenPlaying(), it.getDuration())
        }
    }

    override fun onItemLoaded(videoToken: app.player8.MediaSource?) {
        saveVideoTimeToServer(true, courseSource)

        videoView?.let {
            // Duration is passed as the position, so process is 1 and playtime equals the full
            // length.
            recordPlayProgress(isFinished = true, it.getDuration(), it.getDuration())
        }
    }

    override fun onItemPlay(videoToken: app.player8.MediaSource?) {
        try {
            // Only VidAuthSource tokens with a non-empty vid set the video id on the tracking
            // builder.
            if (videoToken is VidAuthSource && !TextUtils.isEmpty(videoToken.vid)) {
                builder.videoId(videoToken.vid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBufferUpdate(position: Long, duration: Long, buffered: Long) {
        super.onBufferUpdate(position, duration, buffered)

        // 进度达到80%且距上次保存超过间隔时，保存进度
        if (duration > 0 && position.toFloat() / duration >= 0.8f &&
                System.currentTimeMillis() - lastSaveTime >= saveIntervalMillis) {
            // For example, position 48000 of 60000 gives exactly 0.8, which triggers a save marked
            // as finished.
            saveVideoTimeToServer(true, courseSource)
            // lastSaveTime is set right away, before the request returns, so later buffer updates
            // wait 10 s even if the save fails.
            lastSaveTime = System.currentTimeMillis()
        }
    }

    override fun onItemEnd(videoToken: app.player8.MediaSource?) {
        // The end callback reports finished as false, so the percent comes from the current
        // position, not a fixed 1.0.
        saveVideoTimeToServer(false, courseSource)
        videoView?.let {
            recordPlayProgress(isFinished = false, it.getCurrentPositionWhenPlaying(), it.getDuration())
        }
    }

    override fun onReplay() {
        super.onReplay()

        videoView?.let {
            recordPlayProgress(isFinished = false, it.getCurrentPositionWhenPlaying(), it.getDuration())
        }
    }
}
