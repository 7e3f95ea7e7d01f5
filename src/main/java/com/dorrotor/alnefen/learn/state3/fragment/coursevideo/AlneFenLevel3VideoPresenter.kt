/*
 * Runs a level-3 course video: it builds the play source from a play-auth request, fills tracking
 * fields once, and pauses at dots marked on the seek bar. initSeekBarDots must run first with a
 * positive duration; it copies the dots into seekBarDots, sets the active range and hands each
 * dot's fractional position to the seek bar. In study mode, each onProgress tick then scans the
 * dots off the main thread, stores the first hit in pendingDot and shows it through the view on
 * the main thread. All background work goes through one LifecycleCoroutine built from the view's
 * context.
 */
package com.dorrotor.alnefen.learn.state3.fragment.coursevideo

import app.ServiceManager
import app.mapping.status.AlneFenLevel3View
import com.dorrotor.base_lib.base.coroutine.LifecycleCoroutine
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import dyp.com.library.view.NicoDotSeekBar
import io.reactivex.Observable
import video.playback.MediaSource
import video.playback.PlayerHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Open so subclasses can override onProgress; view is nulled in release, so every view call here
 * is null-safe.
 */
open class AlneFenLevel3VideoPresenter(
    private var dataBean: AlneFenLevel3DataBean?,
    private var view: AlneFenLevel3View?,
): PlayerHolder() {

    companion object{
        // 观看模式
        const val STUDY_MODE_CLOSE = 101
        // 学习模式
        const val STUDY_MODE_OPEN = 102
    }

    // 埋点参数
    private var trackerBuilder: EducationTrackerBean.Builder? = null

    /**
     * Set inside the initSeekBarDots coroutine and never reset in this class, release included, so
     * later calls return early.
     */
    private var seekBarDotsLoaded = false

    // 待命中检测点
    private var pendingDot: AlneFenLevel3SeekBarDot? = null
    // 有效播放区间
    private var rangeStart: Long = 0
    /**
     * Both stay 0 until dots load, so before that only progress 0 passes the range check in
     * onProgress.
     */
    private var rangeEnd: Long = 0
    // 学习模式：101-观看模式；102-学习模式
    private var studyMode: Int = STUDY_MODE_OPEN
    // 待检测的暂停点
    private val seekBarDots = CopyOnWriteArrayList<AlneFenLevel3SeekBarDot>()
    // 协程
    private var coroutine: LifecycleCoroutine? = null

    private var forceCheck = false
    // 拖动后的目标进度，进度接近前不检测暂停点
    private var pendingSeekPosition = 0L

    /**
     * After this, getCoroutine finds no view to rebuild from, so every launch site here does
     * nothing.
     */
    fun release() {
        trackerBuilder = null
        seekBarDots.clear()
        view = null
        coroutine = null
    }

    fun setPendingDot(dot: AlneFenLevel3SeekBarDot?){
        pendingDot = dot
    }

    fun setPendingSeekPosition(pendingSeekPosition: Long){
        this.pendingSeekPosition = pendingSeekPosition
    }

    fun setForceCheck(forceCheck: Boolean){
        this.forceCheck = forceCheck
    }

    /**
     * Subtitles are shown inside the map step, so this runs each time the play-auth Observable
     * emits.
     */
    override fun createSource(): Observable<out MediaSource> {
        return requestPlayAuth().map {
            view?.showSubtitle(it.playUrl)
            MediaSource.VidAuthSource(it.playAuth, it.contentId, it.playUrl)
        }
    }

    override fun createTrackerBuilder(): EducationTrackerBean.Builder {
        // Built once and cached, so the values from dataBean and the view are fixed at the first
        // call; a null id turns into the text "null" through toString.
        if (trackerBuilder == null) {
            trackerBuilder = EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(view?.courseId)
                .setColumn_title(dataBean?.courseTitle)
                .setColumn_id(dataBean?.courseId.toString())
                .setKnowledge_point_id(dataBean?.relaId.toString())
                .setKnowledge_point_title(dataBean?.title)
                .setKnowledge_point_property(
                    if (dataBean?.onTrailStatus == 1) "正式" else "试看"
                )
        }
        return trackerBuilder ?: EducationTrackerBean.Builder()
    }

    fun toggleStudyMode(){
        // 切换模式
        if (studyMode == STUDY_MODE_OPEN){
            studyMode = STUDY_MODE_CLOSE
            view?.showTitle("学习模式_关")
            ToastUtils2.showDefaultToast("已切换至观看模式")
        }else if (studyMode == STUDY_MODE_CLOSE){
            studyMode = STUDY_MODE_OPEN
            view?.showTitle("学习模式_开")
            ToastUtils2.showDefaultToast("已切换至学习模式")
        }
        // Called after either branch, so the view always receives the current mode.
        view?.showProgress(studyMode)
    }

    /**
     * Any one of three tests is enough: the same whole second, within 500 ms, or an exact match.
     * With pausePoint 12000 and pausePointSecond 12, progress 12900 hits through the second test
     * and 11600 hits through the 500 ms test.
     */
    fun isPausePointHit(progress: Long, item: AlneFenLevel3SeekBarDot): Boolean{
        // 与暂停点相差500ms以内即视为命中
        return (progress / 1000 == item.pausePointSecond
                || abs(progress - item.pausePoint) <= 500
                || progress == item.pausePoint)
    }

    open fun onProgress(progress: Long, bean: AlneFenLevel3DataBean?) {
        // 观看模式不往下走
        if (studyMode == STUDY_MODE_CLOSE)
            return
        // After a seek, ticks more than 1200 ms from the target are ignored so that ticks from
        // before the jump find no dot. With a target of 30000, a tick at 28700 returns early,
        // while one at 29000 clears the target and goes on.
        if (pendingSeekPosition > 0) {
            if (abs(progress - pendingSeekPosition) > 1200) {
                return
            }
            pendingSeekPosition = 0
        }
        // 判断是否处于有效播放区间
        if (progress < rangeStart || progress > rangeEnd)
            return
        // 无待检测点
        if (seekBarDots.isEmpty()) {
            return
        }
        // 有待检测点，本次不执行
        if (pendingDot != null) {
            return
        }
        // 当前进度判断
        val seconds = progress / 1000
        // If getCoroutine returns null, no scan happens for this tick.
        getCoroutine()?.launchWhenActive(Dispatchers.Default) {
            try {
                for (index in 0 until seekBarDots.size) {
                    val item = seekBarDots[index]
                    // 未到达第一个检测点，结束本次检测
                    if (seconds < seekBarDots[0].pausePointSecond - 1) {
                        break
                    }
                    // 若题已答过，不检查
                    if (item.hasChecked) {
                        continue
                    }
                    // 判断是否到达检测点
                    if (isPausePointHit(progress, item)) {
                        setPendingDot(item)
                        break
                    }
                    // 已过去的检测点标记为已检测
                    if (item.pausePointSecond <= seconds) {
                        item.hasChecked = true
                    }
                    // 未命中，清空待检测点
                    setPendingDot(null)
                }
                // 有待检测点
                getPendingDot()?.let { dot ->
                    withContext(Dispatchers.Main) {
                        view?.showSeekBarDot(dot)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    // 重置全部暂停点为未检测
    fun clearAllCheckedFlags(){
        // Refills the list from dataBean, resetting hasChecked on those same objects; rangeStart
        // and rangeEnd keep their earlier values.
        getCoroutine()?.launchWhenActive(Dispatchers.Main) {
            seekBarDots.clear()
            val list = dataBean?.seekBarDotList
            list?.forEach {
                it.hasChecked = false
            }
            list?.let {
                seekBarDots.addAll(it)
            }
        }
    }

    // 清除检测输入点及之前的点
    fun clearCheckedPoints(pauseItem: AlneFenLevel3SeekBarDot) {
        getCoroutine()?.launchWhenActive(Dispatchers.Default) {
            // indexOf matches by equals; when nothing matches it returns -1, and then nothing is
            // removed.
            val index = seekBarDots.indexOf(pauseItem)
            if (index == 0) {
                seekBarDots.removeAt(index)
                return@launchWhenActive
            }
            if (index > 0) {
                // Removes entries 0 through index inclusive, so index 2 drops the first three
                // dots; because removal goes through a set, any later equal entry is dropped as
                // well.
                val range = seekBarDots.subList(0, index + 1)
                seekBarDots.removeAll(range.toSet())
            }
        }
    }

    fun requestPlayAuth(): Observable<CommonGetPlayAuthRes> {
        return ServiceManager.getInstance()
            .themeService
            .getPlayAuth(
                CommonGetPlayAuthReq().apply {
                    contentId = dataBean?.contentId
                    courseId = dataBean?.courseId
                    relaId = dataBean?.relaId
                    userId = UserPrefs.getUserId()
                    bizType = 13
                    courseSymbol = dataBean?.bizSymbol
                    // Without dataBean, onTrail falls back to 0 and the other content fields stay
                    // null.
                    onTrail = dataBean?.onTrailStatus ?: 0
                }
            )
            .compose(RxHelper.handleResult())
    }

    fun getCoroutine(): LifecycleCoroutine? {
        if (null == coroutine) {
            // Stays null while the view or its context2 is null, and the build is tried again on
            // every call.
            coroutine = view?.context2?.let { LifecycleCoroutine(it) }
        }
        return coroutine
    }

    fun getPendingDot(): AlneFenLevel3SeekBarDot?{
        return pendingDot
    }

    fun getStudyMode(): Int{
        return studyMode
    }

    fun getPendingSeekPosition(): Long{
        return pendingSeekPosition
    }

    fun getForceCheck(): Boolean{
        return forceCheck
    }

    fun getView(): AlneFenLevel3View?{
        return view
    }

    fun initSeekBarDots(list: MutableList<AlneFenLevel3SeekBarDot>?, duration: Long, nicoVideoBuilder: NicoVideoBuilder?){
        // 已初始化，忽略
        if (seekBarDotsLoaded) {
            return
        }
        if (duration <= 0L) {
            //视频时长为空时不允许设置SeekBar
            return
        }
        // 无检测点，不初始化
        if (list == null || list.isEmpty())
            return
        getCoroutine()?.launchWhenActive(Dispatchers.Default) {
            seekBarDotsLoaded = true
            //播放器滑动条初始化
            val dotList = ArrayList<NicoDotSeekBar.Dot>()
            // Each dot's position is a fraction of the duration, so pausePoint 30000 in a 120000
            // ms video gives 0.25.
            list.forEachIndexed { index, it ->
                dotList.add(
                    NicoDotSeekBar.Dot(
                        it.pausePoint / 1000f / (duration / 1000f)
                    )
                )
                // The range runs from 1000 ms before the first entry to 1000 ms after the last, so
                // dots at 5000 and 60000 give 4000 to 61000; this relies on the list being in time
                // order.
                if (index == 0) {
                    rangeStart = it.pausePoint - 1000
                }
                if (index == list.lastIndex) {
                    rangeEnd = it.pausePoint + 1000
                }
                seekBarDots.add(it)
            }
            // The seek bar listener is set on the main thread, after the loop has built the full
            // dot list.
            withContext(Dispatchers.Main) {
                nicoVideoBuilder?.setSeekBarListener(
                    NicoDotSeekBar.Builder()
                        .setDots(dotList)
                )
            }
        }
    }

    fun isStudyMode(): Boolean{
        return studyMode == STUDY_MODE_OPEN
    }

}
