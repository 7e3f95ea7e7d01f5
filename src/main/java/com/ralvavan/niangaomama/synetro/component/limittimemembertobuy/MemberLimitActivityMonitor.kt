/*
 * Watches the first session of a MicroMemberLimitTimeBean with a one-second RxJava timer on the
 * main thread, calling onSessionEnd or onSessionStart on each tick. onPause records the bean's
 * current time and sets needsUpdate; once bean.currentTime() runs more than idleTimeoutMillis past
 * that record, the next tick stops the timer and reports onStatusChanged(false). refreshSystemTime
 * then fetches a new time, and restart writes it into the bean, reruns initTimer with the stored
 * callbacks and reports onStatusChanged(true).
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.annotation.SuppressLint
import api.DailyNewApi
import com.dorrotor.base_lib.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 活动状态监视器
 */
class MemberLimitActivityMonitor {

    var bean: MicroMemberLimitTimeBean? = null
    var onSessionEnd: (() -> Unit)? = null
    var onSessionStart: (() -> Unit)? = null
    var onStatusChanged: ((isActive: Boolean) -> Unit)? = null

    /**
     * Grows by 1000 on each tick that has not hit the idle timeout; restart resets it to 0.
     */
    var elapsedTime: Long = 0
    /**
     * 之前是否已开团，默认无
     */
    private var started = false

    private var lastCheckTime = 0L
    /**
     * 空闲超时阈值（毫秒）
     */
    private var idleTimeoutMillis = 27000L // 27S

    /**
     * Set by onPause and cleared by refreshSystemTime; the idle check can only be true while it is
     * set.
     */
    private var needsUpdate = false
    private var timerDisposable: Disposable? = null

    fun cancelTimer(source: Int) {
        timerDisposable?.dispose()
    }

    @SuppressLint("CheckResult")
    fun initTimer(
        microMemberLimitTimeBean: MicroMemberLimitTimeBean,
        onSessionEnd: (() -> Unit)?,
        onSessionStart: (() -> Unit)?,
        onStatusChanged: ((isActive: Boolean) -> Unit)?
    ) {
        bean = microMemberLimitTimeBean
        this.onSessionEnd = onSessionEnd
        this.onSessionStart = onSessionStart
        this.onStatusChanged = onStatusChanged
        // With no sessions, no timer runs, and any earlier timer is stopped.
        if (microMemberLimitTimeBean.validActivityList.isEmpty()) {
            cancelTimer(1)
            return
        }
        cancelTimer(2)
        // The initial delay is 0, so the first check runs at once and then once a second.
        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(
                {
                    try {
                        if (!isIdleTimedOut()) {
                            elapsedTime += 1000
                            // 检查活动是否结束
                            if (microMemberLimitTimeBean.validActivityList.isNotEmpty()) {
                                val lastActivitySession =
                                    microMemberLimitTimeBean.validActivityList[0]
                                started = lastActivitySession.started
                                // There are four cases: started and no longer valid, or not
                                // started but startedCurrent true, call onSessionEnd; not started
                                // and not current, or started and still valid, call
                                // onSessionStart.
                                if (started &&
                                    !microMemberLimitTimeBean.activityValidTime(
                                        lastActivitySession
                                    )
                                ) {
                                    onSessionEnd?.invoke()
                                } else if (!started) {
                                    // 当前是否开团
                                    val isStart =
                                        microMemberLimitTimeBean.startedCurrent(lastActivitySession)
                                    if (isStart) {
                                        // 活动开始
                                        onSessionEnd?.invoke()
                                    } else {
                                        onSessionStart?.invoke()
                                    }
                                } else {
                                    onSessionStart?.invoke()
                                }
                            } else {
                                cancelTimer(4)
                            }
                        } else {
                            // After an idle timeout, ticking stops until initTimer runs again, as
                            // restart does.
                            cancelTimer(5)
                            onStatusChanged?.invoke(false)
                        }
                    } catch (e: Exception) {
                        // 计时回调中的异常忽略
                    }
                },
                {},
                {},
                { d ->
                    // 将新的 Disposable 赋值给 timerDisposable 属性
                    timerDisposable = d
                }
            )
    }

    /**
     * Example: onPause at time 100000 sets lastCheckTime; at 127001 the gap of 27001 exceeds
     * 27000, so this returns true, while at 127000 it still returns false.
     */
    private fun isIdleTimedOut(): Boolean =
        needsUpdate && (bean?.currentTime() ?: 0L) - lastCheckTime > idleTimeoutMillis

    fun onPause() {
        lastCheckTime = bean?.currentTime() ?: 0L
        needsUpdate = true
    }

    /**
     * initTimer disposes the old subscription before subscribing, and bean!! requires initTimer to
     * have set bean first.
     */
    private fun restart(systemTime: Long) {
        bean?.systemTime = systemTime
        elapsedTime = 0
        initTimer(bean!!, onSessionEnd, onSessionStart, onStatusChanged)
        onStatusChanged?.invoke(true)
    }
    @SuppressLint("CheckResult")
    fun refreshSystemTime() {
        // The fetch runs only after an idle timeout, but needsUpdate is cleared right away, before
        // the request answers; with no bean, nothing changes.
        bean?.let {
            if (isIdleTimedOut()) {
                DailyNewApi.fetchDailyNewLatestId().subscribe(
                    {
                        restart(it)
                    }
                ) { error ->
                    ToastUtils.toast("请检查网络")
                    // On failure, the device clock is used so the timer still restarts.
                    restart(System.currentTimeMillis())
                }
            }
            needsUpdate = false
        }
    }
}
