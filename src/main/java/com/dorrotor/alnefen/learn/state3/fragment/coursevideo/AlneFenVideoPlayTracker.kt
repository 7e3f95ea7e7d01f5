/*
 * Reports video playback of a level-3 course by listening to player callbacks, sending progress
 * and "learned" requests to the server, and feeding play-time statistics into a tracking builder.
 * saveProgress decides the progress fraction and issues up to two requests, each of which posts a
 * refresh event when it succeeds. reportPlayTime fills the builder from the current position and
 * the duration. lastSaveTime is shared between the request callbacks and onBufferUpdate, which
 * limits buffer-triggered saves to one every ten seconds.
 */
package com.dorrotor.alnefen.learn.state3.fragment.coursevideo

import android.text.TextUtils
import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq
import com.dorrotor.base_lib.net.alnefen.AlneFenLearnedReq
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.alnefen.learn.event.AlneFenRefreshEvent
import dyp.com.library.nico.view.NicoVideoView
import app.eventbus.EventBusHelper
import app.exposure2.Tracker
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.player.listener.EmptyPlayerListener
import video.playback.MediaSource
import video.playback.MediaSource.VidAuthSource
import app.mapping.status.StatusCodes

class AlneFenVideoPlayTracker(
    private var videoView: NicoVideoView?,
    private var seriesData: AlneFenLevel3DataBean?,
    private var builder: CommonPlayCourseBean.Builder,
) : EmptyPlayerListener() {

    /**
     * Epoch millis of the last successful high-progress save or buffer-triggered save; it starts
     * at 0, so the first buffer check passes at once.
     */
    private var lastSaveTime: Long = 0

    private val saveIntervalMillis: Long = TimeUnit.SECONDS.toMillis(10)

    private fun createRefreshEvent(percent: Float): AlneFenRefreshEvent {
        val event = AlneFenRefreshEvent()
        event.type = 101
        event.relaId = seriesData?.relaId ?: 0
        event.msg = "更新知识点播放进度"
        event.progress = percent

        return event
    }

    private fun saveProgress(isItemLoaded: Boolean) {
        try {
            // Progress only counts after at least 5 seconds of playback
            val percent: Float = if (isItemLoaded) 1f else {
                // Example: after 4000 ms of play the fraction is 0 and nothing is sent; after
                // 60000 ms with a playPercent of 0.85, the value 0.85 is used.
                if (videoView != null && (videoView?.currentPositionWhenPlaying ?: 0) >= 5000) (videoView?.playPercent
                    ?: 0f) else 0f
            }

            // With percent 0 both requests are skipped, since the learned check below also needs a
            // loaded item or a fraction of at least 0.8.
            if (percent > 0) {
                val playBehaviorReq = PlayBehaviorReq().apply {
                    relaId = seriesData?.relaId
                    sourceId = seriesData?.sourceId
                    courseId = seriesData?.courseId
                    bizType = 13
                    bizSymbol = seriesData?.bizSymbol ?: "assembling_blocks"
                    // Only the request value is capped at 1; the refresh event still carries the
                    // uncapped percent.
                    playPercent = if (percent > 1) 1f else percent
                }

                ServiceManager.getInstance().chatService
                    .updateCourseProcess(playBehaviorReq)
                    .compose(RxHelper.i())
                    .subscribe(object : HttpRxObserver<String>(
                        videoView?.context,
                        "$this" + "update"
                    ) {
                        override fun onSubscribed(d: Disposable) {}
                        override fun onValue(t: String) {
                            // Only saves of 0.8 or more reset the throttle timer used by
                            // onBufferUpdate.
                            if (percent >= 0.8f) {
                                lastSaveTime = System.currentTimeMillis()
                            }
                            EventBusHelper.post(createRefreshEvent(percent))
                        }

                        override fun onFail(throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    })
            }

            // Finished or watched at least 80%: mark the course as learned
            if (isItemLoaded || percent >= 0.8f) {
                ServiceManager.getInstance().payService.learnAlneFen(
                    AlneFenLearnedReq(
                        seriesData?.bizSymbol ?: "assembling_blocks",
                        13,
                        seriesData?.sourceId ?: 0,
                        seriesData?.relaId ?: 0,
                        seriesData?.courseId ?: 0,
                        StatusCodes.codeFor(
                            seriesData?.onTrailStatus,
                            seriesData?.bizSymbol ?: "assembling_blocks"
                        )
                    )
                )
                    .compose(RxHelper.i())
                    .subscribe(object : HttpRxObserver<Boolean>(
                        videoView?.context,
                        "$this" + "alneFenLearned"
                    ) {
                        override fun onSubscribed(d: Disposable) {}
                        override fun onValue(aBoolean: Boolean) {
                            lastSaveTime = System.currentTimeMillis()
                            EventBusHelper.post(createRefreshEvent(percent))
                        }

                        override fun onFail(throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } catch (oome: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * Does nothing when the duration is 0 or less, which avoids dividing by zero. Example: a
     * position of 30000 ms out of 120000 ms gives a process of 0.25 and a playtime of 30.0
     * seconds.
     */
    private fun reportPlayTime(isFinished: Boolean, currentPosition: Long, duration: Long) {
        if (duration > 0) {
            try {
                builder.isFinished(isFinished)
                    .process(currentPosition / (duration * 1.0f))
                    .playtime(currentPosition / 1000f)
                Tracker.DetentionTracker.trackPlayCourseBuilder(builder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.apply { reportPlayTime(false, currentPositionWhenPlaying, duration) }
    }

    override fun onItemChanged(videoToken: app.player8.MediaSource?) {
        saveProgress(false)
        videoView?.apply { reportPlayTime(false, currentPositionWhenPlaying, duration) }
    }

    override fun onItemLoaded(videoToken: app.player8.MediaSource?) {
        saveProgress(true)
        // Reports the position as equal to the duration, so process is 1.0 and the item counts as
        // finished.
        videoView?.apply { reportPlayTime(true, duration, duration) }
    }

    override fun onItemPlay(videoToken: app.player8.MediaSource?) {
        try {
            // The video id is recorded only for VidAuthSource items with a non-empty vid; other
            // sources leave the builder unchanged.
            if (videoToken is VidAuthSource && !TextUtils.isEmpty(videoToken.vid)) {
                builder.videoId(videoToken.vid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBufferUpdate(bufferedPosition: Long, duration: Long, bufferedPercentage: Long) {
        super.onBufferUpdate(bufferedPosition, duration, bufferedPercentage)
        // Example: 96000 ms buffered out of 120000 ms is 0.8, so if ten seconds have passed since
        // lastSaveTime, the item is saved as fully loaded with percent 1.
        if (duration > 0 && bufferedPosition / duration.toFloat() >= 0.8f && System.currentTimeMillis() - lastSaveTime >= saveIntervalMillis) {
            saveProgress(true)
            // Set straight away instead of waiting for the request, so further buffer updates
            // within ten seconds do not repeat the save.
            lastSaveTime = System.currentTimeMillis()
        }
    }

    override fun onItemEnd(videoToken: app.player8.MediaSource?) {
        // Saves with isItemLoaded false, so the learned request only goes out if the player's play
        // percent reaches 0.8.
        saveProgress(false)
        videoView?.apply { reportPlayTime(false, currentPositionWhenPlaying, duration) }
    }

    override fun onReplay() {
        super.onReplay()
        videoView?.apply { reportPlayTime(false, currentPositionWhenPlaying, duration) }
    }
}
