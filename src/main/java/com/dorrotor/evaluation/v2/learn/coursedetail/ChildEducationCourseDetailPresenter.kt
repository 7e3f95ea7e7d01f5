/*
 * Drives a course detail screen for early education. It loads the user's purchase and camp status
 * together with the lesson list, then merges them into a combined bean ordered as head audio,
 * lessons and end audio. It keeps the selected item in step across the lesson list, the audio list
 * and the full-screen playlist. Playback goes through a lazily created PlaybackSession, whose
 * source is rebuilt from a new play-auth request each time updateVideoData runs, while trackers
 * report page stays and plays. Seek-bar markers are shared between initSeekBarDotData, which fills
 * them, and checkCurrentSelectStep and seekToDot, which read them.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.base.coroutine.LifecycleCoroutine
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.link.MiniProgramOpener
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.req.educationnew.WeekCourseReq
import com.dorrotor.base_lib.net.req.vote.RateReq
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean
import com.dorrotor.base_lib.net.alnefen.neweducation.UserStatusBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3LearningDataBean
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3SeekBarDot
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.service.post.PostAlneFenParams
import com.dorrotor.base_lib.tracker.bean.common.CommonPageDetentionBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPageSlidePositionBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.base_lib.utils.JsonUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence.ChildEducationCourseEssenceFragment
import com.dorrotor.evaluation.v2.learn.main.dialog.ExperienceDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.SaleDialog
import com.dorrotor.evaluation.v2.learn.view.ChildEducationVideoSeekBarView
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView
import com.dorrotor.evaluation.v2.learn.view.video.hierarchy.builder.ChildEducationVideoBuilder
import com.ralvavan.niangaomama.R
import app.coursedetail2.CourseDetailView
import dyp.com.library.view.NicoDotSeekBar
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import video.playback.MediaSource
import video.playback.PlaybackSession
import app.ServiceManager
import app.playback.PlaybackSource
import app.exposure2.Tracker
import app.welbera.TrialCampStatusUtils
import app.config.ApiUrls
import app.player8.PlayerProvider

/**
 * 新早教课程详情页 presenter
 */
open class ChildEducationCourseDetailPresenter(
    private val mView: CourseDetailView,
    private val channelCode: String = ""
) : PlaybackSource {
    /**
     * Taken from the view in the init block at the bottom of the class. It is used as the Context
     * for HTTP observers and for the lifecycle coroutine.
     */
    private var context: Context

    /**
     * Set in init to the runtime class's simple name plus a suffix. With this class that gives
     * "ChildEducationCourseDetailPresenter_loadWeekCourseDetail", and a subclass gets its own
     * name. It is used only as the observer tag of the detail load.
     */
    private val tag: String

    /** 是否为试听 */
    var trial = false

    /**
     * Outer course id, stored by loadWeekCourseDetail. It is used in the buy URL, the user-status
     * request and trackId.
     */
    var courseId: Long = 0

    /**
     * Holds the lessonListId passed to loadWeekCourseDetail. It is sent as the course id in
     * play-auth, tracking and post requests.
     */
    var phaseCourseId: Long = 0

    /** 外部指定的关联id  */
    private var initialRelaId: Long? = 0L

    /**
     * 课程视频播放埋点
     */
    var videoPlayTracker: ChildEducationCourseVideoPlayTracker? = null
    /**
     * Created once by getPlayer. updateVideoData only swaps its source and tracker builder, so
     * calls made before getPlayer change nothing.
     */
    private var trackSession: PlaybackSession? = null
    /**
     * Backing field of coroutineLifecycleScope. reset() nulls it so that the next access builds a
     * new one.
     */
    private var lifecycleCoroutine: LifecycleCoroutine? = null

    /**
     * Null until loadWeekCourseDetail succeeds. Until then hasTryLeft is false and the selection
     * methods find no lists.
     */
    var combineBean: ChildEducationCourseDetailCombineBean? = null

    /** 弹窗类型 101：直卖   102：进营 */
    var saleType = SALE_TYPE_DIRECTLY

    /** 购买状态 */
    var userStatus: UserStatusBean? = null


    /**
     * Built lazily by showDialogByType and then reused, so its title and URL are those from the
     * first time it was shown.
     */
    private var saleDialog: SaleDialog? = null

    private var experienceDialog: ExperienceDialog? = null


    /** 进度条上的特殊点  */
    private val seekBarDots = CopyOnWriteArrayList<AlneFenLevel3SeekBarDot>()

    /** 当前播放位置所在的进度条点  */
    private var currentDotIndex = -1

    /** 当前课程  */
    var courseSource: CourseSource? = null

    /** 课程在列表中的位置 */
    var courseIndex = -1

    /** 开场音频在列表中的位置(与courseIndex两者只能存在一个)*/
    var welcomeAudioIndex = -1

    /** 是否已经评分 */
    var rated = false

    /** 全屏播放列表中选中的index */
    var selectedPlayIndex = -1
        /**
         * Changed only by selectCourse, switchPlaySource and buildCombineBean, so it always points
         * into combineBean.totalPlayList or stays -1.
         */
        private set

    var learning = false

    /** 为true时不再滚动到当前课程  */
    var scrolled = false

    var currentStep = 0

    /**
     * Added as an absolute value to the lesson bounds in reportLeavePage, so the offset's sign is
     * ignored.
     */
    var scrollOffset = 0

    /**
     * Passed to mView.getLessonIndexes when the slide-position event is built.
     */
    var position = 0

    var ready = false

    /** 组件名称 */
    var componentName: String? = null

    var completed = false

    var paused = false

    /** 视频类型 101：视频   102：音频 */
    val mediaType: Int
        get() {
            val source = courseSource
            // A null source or a sourceType of 0 gives 101 (video). Any other sourceType gives 102
            // (audio).
            return if (source != null && source.sourceType != 0) 102 else 101
        }

    val title: String
        get() {
            // For a lesson titled "Song" during a trial this gives "Song_试听", and "Song_正式" after
            // purchase.
            val builder = StringBuilder()
            return builder.append(courseSource?.title)
                .append('_').append(if (trial) "试听" else "正式").toString()
        }

    /**
     * For example, courseId 12 and relaId 34 give "12_34".
     */
    val trackId: String
        get() = StringBuilder()
            .append(courseId).append('_')
            .append(courseSource?.relaId).toString()


    /** 页面埋点builder  */
    var pageDetentionBuilder: CommonPageDetentionBean.Builder? =
        CommonPageDetentionBean.Builder()
            .pageEntryTime(System.currentTimeMillis())
            .pageName(mView.pageName)
        /**
         * The entry time is captured when the presenter is constructed, not when the page becomes
         * visible.
         */
        private set

    /**
     * 上报页面详情埋点
     */
    fun reportLeavePage(leavePageType: String) {
        // Leave-page events are sent only for trial users. Buyers return without reporting
        // anything.
        if (!trial) {
            return
        }
        // 在构建埋点数据
        val title = this.title
        val id = trackId
        Tracker.DetentionTracker.trackPageDetention(
            pageDetentionBuilder?.pageTitle(title)
                ?.pageId(id)
                ?.leavePageTime(System.currentTimeMillis())
                ?.leavePageType(leavePageType)
        )
        // The slide event is sent only when the view returns exactly two values, a start and an
        // end offset for the lesson at position.
        val startAndEnd = mView.getLessonIndexes(position).takeIf { it.size == 2 }
        if (startAndEnd != null) {
            // With scrollOffset -200 and lesson bounds [300, 900], the final height is 500 and the
            // max height is 1100.
            val y = abs(scrollOffset) + startAndEnd[0]
            val height = abs(scrollOffset) + startAndEnd[1]
            Tracker.DetentionTracker.trackPageSlidePosition(
                CommonPageSlidePositionBean.Builder()
                    .pageName(mView.pageName)
                    .pageTitle(title)
                    .pageId(id)
                    .componentName(componentName)
                    .maxHeight(height.toString())
                    .finalHeight(y.toString())
            )
        }
    }

    fun updateBottomFragment(
        fragment: ChildEducationCourseEssenceFragment?,
        type: Int = -1
    ) {
        // A type of -1 means a full refresh: the adapter is redrawn and the detail URL reloaded.
        // Any other type only passes the relaId and type on.
        if (type == -1) {
            fragment?.refreshAdapter()
            fragment?.setDataUrl(courseSource?.detailId)
        }
        // A missing course source sends relaId 0.
        fragment?.updateRelaId(courseSource?.relaId ?: 0L, type)
    }

    /**
     * Finds which seek-bar dot, if any, lies within 3 s of pos, then marks it as the selected
     * landscape step. It does nothing when no dots were set up by initSeekBarDotData.
     */
    fun checkCurrentSelectStep(pos: Long, builder: ChildEducationVideoBuilder?) {
        if (seekBarDots.isEmpty()) {
            return
        }
        // The search runs on Dispatchers.Default, and only the builder call switches back to Main.
        coroutineLifecycleScope?.launchWhenActive(Dispatchers.Default) {
            // 二分查找当前播放位置所在的进度条点
            var low = 0
            // The binary search assumes seekBarDots is sorted ascending by pausePoint. The dots
            // keep the order in which they were passed to initSeekBarDotData.
            var high = seekBarDots.size - 1
            while (low <= high) {
                val mid = (low + high) shr 1
                val item = seekBarDots[mid]
                // Exactly one of the within, after and before checks holds for any position, so
                // each pass either stops or narrows the range.
                if (isWithinDot(pos, item)) {
                    currentDotIndex = mid
                    break
                }
                if (isAfterDot(pos, item)) {
                    low = mid + 1
                }
                if (isBeforeDot(pos, item)) {
                    high = mid - 1
                }
                // Reset on each miss, so if no window contains pos the loop ends with -1. For dots
                // at 10000 and 60000, pos 58000 gives 1 and pos 30000 gives -1.
                currentDotIndex = -1
            }
            withContext(Dispatchers.Main) {
                builder?.setLandscapeSelectStep(currentDotIndex)//设置当前选中的step
            }
        }
    }

    open fun formatItemTitle(context: Context, it: CourseSource, index: Int): String {
        val string = context.getString(R.string.evaluation_course_detail_item_title_format)
        // The zero-based index is shown one-based, so index 0 is formatted as item 1.
        return String.format(string, index + 1, it.title)
    }

    fun formatRecordLabel(count: Int): String {
        // Zero or a negative count shows the bare label. 1 to 999 show the count, and 1000 or more
        // show "999+". For example, 1500 gives "记录(999+)".
        if (count <= 0) {
            return "记录"
        }
        return if (count < 1000) {
            "记录($count)"
        } else "记录(999+)"
    }


    fun openTrialLink(leavePageType: String) {
        // userStatus is only filled by the zip in loadWeekCourseDetail, so this toast appears if
        // that load has not yet produced a status.
        if (userStatus == null) {
            ToastUtils2.showDefaultToast("体验营参数获取失败，请退出重试~")
            return
        }

        val url = userStatus?.miniProgramUrl
        // The mini program is preferred, but only when both its URL and appId are non-blank.
        // Otherwise the H5 linkUrl is tried.
        if (!url.isNullOrBlank()) {
            val appId = userStatus?.appId
            if (!appId.isNullOrBlank()) {
                MiniProgramOpener.getInstance().openMiniProgram(userStatus?.appId, userStatus?.miniProgramUrl)
                // The leave-page event is reported only after a navigation actually starts, never
                // on the toast paths.
                reportLeavePage(leavePageType)
                return
            }
        }
        val linkUrl = userStatus?.linkUrl
        if (!linkUrl.isNullOrBlank()) {
            H5LinkSkipper.getInstance().skip(userStatus?.linkUrl)
            reportLeavePage(leavePageType)
        } else {
            ToastUtils2.showDefaultToast("跳转链接为空，请返回重试~")
        }
    }


    /**
     * Selects an item by its index in either the welcome-audio list or the lesson list. Exactly
     * one of welcomeAudioIndex and courseIndex ends up non-negative. An index outside the chosen
     * list makes List.get throw.
     */
    fun selectCourse(index: Int, isWelcomeAudio: Boolean) {
        val courseSources = when (isWelcomeAudio) {
            true -> {
                welcomeAudioIndex = index
                courseIndex = -1
                combineBean?.welcomeAudioList?.get(welcomeAudioIndex)
            }
            false -> {
                welcomeAudioIndex = -1
                courseIndex = index
                combineBean?.courseBean?.courseSourceList?.get(courseIndex)
            }
        }
        mView.showMessage(courseSources?.title)
        courseSource = courseSources
        if (courseSources != null) {
            // Items are matched to the playlist by relaId. selectedPlayIndex follows the match,
            // and every other entry is deselected.
            combineBean?.totalPlayList?.forEachIndexed { index, totalCouseSource ->
                val selected = courseSources.relaId == totalCouseSource.relaId
                totalCouseSource.select = selected
                if (selected) {
                    selectedPlayIndex = index
                    //打点免费课程
                    if (trial && courseSources.hasLearned == 0 && hasTryLeft() && !courseSources.isWelcomeAudio) {
                        totalCouseSource.hasLearned = 1
                        mView.courseSources?.get(courseIndex)?.hasLearned = 1
                        combineBean?.courseBean?.hasTryNum = (combineBean?.courseBean?.hasTryNum ?: 0) + 1
                    }
                }
            }
        }
        // refresh runs even when the index gave no source, so the view redraws the cleared
        // selection.
        mView.refresh()
    }

    /**
     * 操作全屏页面的选中数据
     */
    fun switchPlaySource(position: Int, showTip: Boolean) {
        // -1 and the already selected entry are ignored, so calling this again with the same
        // position does not use a second try.
        if (position == -1 || position == selectedPlayIndex) {
            return
        }

        // The old entry is deselected by index first, so only one playlist item stays selected.
        if (selectedPlayIndex != -1) {
            val seekBarSource = combineBean?.totalPlayList?.get(selectedPlayIndex)
            seekBarSource?.select = false
        }
        selectedPlayIndex = position
        val courseSources = combineBean?.totalPlayList?.get(selectedPlayIndex)
        courseSources?.select = true
        if (showTip) {
            mView.showMessage("全屏播放时切换课程_${courseSources?.title}")
        }
        courseSource = courseSources
        courseSources?.let { source ->
            if (source.isWelcomeAudio) {
                courseIndex = -1
                combineBean?.welcomeAudioList?.forEachIndexed { index, couseSource ->
                    couseSource.select = source.relaId == couseSource.relaId
                    if (couseSource.select) welcomeAudioIndex = index
                }
            } else {
                welcomeAudioIndex = -1
                combineBean?.courseBean?.courseSourceList?.forEachIndexed { index, couseSource ->
                    couseSource.select = source.relaId == couseSource.relaId
                    if (couseSource.select) courseIndex = index
                }
                //打点免费课程
                if (trial && source.hasLearned == 0 && hasTryLeft()) {
                    source.hasLearned = 1
                    mView.courseSources?.get(courseIndex)?.hasLearned = 1
                    combineBean?.courseBean?.hasTryNum = (combineBean?.courseBean?.hasTryNum ?: 0) + 1
                }
            }
        }
        mView.refresh()
    }


    fun seekToDot(index: Int, builder: ChildEducationVideoBuilder?, message: String?, bar: NicoDotSeekBar?) {
        // The seek is allowed only while the video view reports state 5. Any other state, or a
        // null builder, returns at once.
        if (builder?.videoView?.currentState != 5) return
        if (seekBarDots.isEmpty()) {
            return
        }
        // An out-of-range index, or any failure in the view calls, is caught and printed, so a bad
        // tap cannot crash the screen.
        try {
            val dot = seekBarDots[index]
            // The bar is moved and the player seeked to the same pausePoint, so the thumb and
            // playback stay aligned.
            bar?.setProgress(dot.pausePoint.toInt())//设置播放进度
            builder!!.setLandscapeStepPosition(dot.pausePoint) //设置播放的位置
            builder.setLandscapeSelectStep(index) //设置当前选中的step
            mView.showMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun updateVideoData(builder: ChildEducationVideoBuilder?, playAfterReset: Boolean = true, videoFrontCoverUrl : String ?= null) {

        // Nothing is rebuilt until a course source has been selected.
        val courseSource = courseSource ?: return

        builder?.withMediaType(mediaType)
        builder?.withVideoUrl(resolveCoverUrl(videoFrontCoverUrl))
        builder?.refreshControlHierarchy()
        // Playback resumes from the stored percent unless it is 90% or more. For example, 0.45
        // resumes at 45% and 0.95 restarts at 0.
        builder?.setSeekStartPercent(if (courseSource.playPercent < 0.9f) courseSource.playPercent else 0.0f)
        // The play-auth observable and tracker builder are rebuilt from the current courseSource,
        // so the session plays the newly selected item. This has no effect before getPlayer has
        // created the session.
        trackSession?.updateSource(createAliPlayToken(), createTrackerBuilder())
        // The tracker is updated before playback starts, so the play event carries the new
        // lesson's data.
        updateVideoPlayTracker(builder?.getVideoView())
        if (playAfterReset) {
            builder?.videoView?.startPlay()
        }

    }

    /**
     * 未传入封面地址时使用课程封面
     */
    open fun resolveCoverUrl(videoFrontCoverUrl: String?): String? {
        return if (videoFrontCoverUrl.isNullOrBlank()) {
            courseSource?.frontCoverUrl
        } else {
            videoFrontCoverUrl
        }
    }


    /**
     * 检查是否在特殊点的通用方法（前后3s）
     *
     * @param position  当前播放位置
     * @param dot 进度条点
     * @return boolean
     */
    private fun isWithinDot(position: Long, dot: AlneFenLevel3SeekBarDot): Boolean {
        // The window is inclusive, 3000 ms on each side. A dot at 60000 covers 57000 to 63000.
        val leftValue = dot.pausePoint - (1000 * 3)
        val rightValue = dot.pausePoint + (1000 * 3)
        return position in (leftValue..rightValue)
    }

    private fun isBeforeDot(position: Long, dot: AlneFenLevel3SeekBarDot): Boolean {
        // The strict opposite of the lower bound of isWithinDot. Positions below the window send
        // the binary search to the left half.
        return position < dot.pausePoint - (1000 * 3)
    }

    private fun isAfterDot(position: Long, dot: AlneFenLevel3SeekBarDot): Boolean {
        // The strict opposite of the upper bound of isWithinDot. Positions past the window send
        // the binary search to the right half.
        return position > dot.pausePoint + (1000 * 3)
    }


    open fun loadWeekCourseDetail(courseId: Long, lessonId: Long, lessonListId: Long, initialRelaId : Long?) {
        this.phaseCourseId = lessonListId
        this.courseId = courseId
        this.initialRelaId = initialRelaId
        // The user status and the subscribe info are requested in parallel and joined by zip, so
        // the detail request waits for both.
        val leftObservable = TrialCampStatusUtils.getUserStatus(
            courseId,
            "early_formal_course"
        )
        val rightObservable = TrialCampStatusUtils.getSubscribeInfo(
            14
        )

        val weekCourseDetailObservable = Observable.zip(
            leftObservable, rightObservable,
            BiFunction<UserStatusBean, TrailCampSubscribeInfo, UserStatusBean> { t1, t2 ->
                t1.count = t2.count
                t1.linkUrl = t2.linkUrl
                t1.miniProgramUrl = t2.miniProgramUrl
                t1.appId = t2.appId

                userStatus = t1
                // A positive count chooses the direct-sale dialog (101), otherwise the camp dialog
                // (102). trial is set here, before buildCombineBean runs, because the free-try
                // marking during the build depends on it.
                saleType = if (t2.count > 0) 101 else 102
                trial = !t1.isBuy
                t1
            })
            .observeOn(Schedulers.io())
            .flatMap { it ->
                if (it.isBuy) {
                    ServiceManager.getInstance().getThemeService().getEarlyWeekCourseSources(
                        WeekCourseReq(courseId, lessonId, lessonListId)
                    )
                } else {
                    ServiceManager.getInstance().getThemeService().getAuditionWeekCourseSources(
                        WeekCourseReq(courseId, lessonId, lessonListId)
                    )
                }
            }
            .compose(RxHelper.handleResultNoScheduler<EducationWeekCourseBean>())

        // The combined bean is built inside the chain, so selection and try counting happen before
        // onValue stores it.
        weekCourseDetailObservable
            .map { it: EducationWeekCourseBean ->
                buildCombineBean(it)
            }
            .compose(RxHelper.applySchedulers<ChildEducationCourseDetailCombineBean>())
            .subscribe(object : HttpRxObserver<ChildEducationCourseDetailCombineBean>(context, tag) {
                override fun onFail(throwable: Throwable) {
                    mView.hideLoading()
                    // The failure is only logged, and combineBean keeps its previous value.
                    NLog.info("hqb", throwable.message)
                }

                override fun onValue(t: ChildEducationCourseDetailCombineBean) {
                    combineBean = t
                    mView.showContent()
                    mView.showCourseDetail(t)
                    // The rating is checked only after the build has chosen courseSource, because
                    // the rating request uses its relaId.
                    fetchRateInfo()
                }
            })
    }

    /**
     * 选中外部指定的课程
     */
    open fun selectPendingCourse(index : Int, courseSource : CourseSource, bean: EducationWeekCourseBean) {
        val initialRelaId = this.initialRelaId
        // Runs only while nothing is selected, so the first lesson whose relaId matches wins and
        // later duplicates are ignored. A null initialRelaId disables it.
        if (initialRelaId != null && courseSource.relaId == initialRelaId && this.courseSource == null) {
            courseIndex = index
            welcomeAudioIndex = -1
            courseSource.select = true
            // combineBean is not set yet during the build, so the free-try check reads the counts
            // straight from the bean.
            if (trial && courseSource.hasLearned == 0 && bean.hasTryNum < bean.totalTryNum) {
                courseSource.hasLearned = 1
                bean.hasTryNum += 1
            }
            this.courseSource = courseSource
        }
    }

    fun buildCombineBean(bean: EducationWeekCourseBean): ChildEducationCourseDetailCombineBean {
        val totalPlayList =  ArrayList<CourseSource>()
        val welcomeAudioList = ArrayList<CourseSource>()

        //加入开场音频
        addAudioItem(bean.head, totalPlayList, welcomeAudioList, true)
        (bean.courseSourceList ?: emptyList()).forEachIndexed { index, courseSources ->
            //集合课程自动添加index
            courseSources.itemIndex = index + 1
            //选择外部指定的课程
            selectPendingCourse(index, courseSources, bean)

            //进度条特殊点
            if (courseSources.learningModeJson.isBlank().not()) {
                // A lesson gets markers only when its learning JSON parses and has both pause
                // points and texts. Otherwise its dot list is left as it was.
                val alneFenLevel3LearningDataBean = JsonUtils.fromJson2(
                    courseSources.learningModeJson,
                    AlneFenLevel3LearningDataBean::class.java
                )
                if (alneFenLevel3LearningDataBean != null) {
                    val pausePoints = alneFenLevel3LearningDataBean.pausePoints
                    if (!pausePoints.isNullOrEmpty()) {
                        val textList = alneFenLevel3LearningDataBean.textList
                        if (!textList.isNullOrEmpty()) {
                            val pausePointList = alneFenLevel3LearningDataBean.pausePoints ?: listOf()

                            val stringList = alneFenLevel3LearningDataBean.textList ?: listOf()

                            val alneFenLevel3SeekBarDotList = ArrayList<AlneFenLevel3SeekBarDot>()

                            // Points and texts are paired by position up to the shorter list. For
                            // example, 3 points and 2 texts give 2 dots.
                            val range = if (pausePointList.size <= stringList.size) {
                                pausePointList.indices
                            }else {
                                stringList.indices
                            }

                            for (it in range) {
                                val pausePoint = pausePointList[it]
                                // The first argument is the pause point divided by 1000 in integer
                                // division, so 12500 gives 12. The second is the raw value.
                                val alneFenLevel3SeekBarDot = AlneFenLevel3SeekBarDot(
                                    pausePoint.toLong() / 1000,
                                    pausePoint.toLong(),
                                    audioPlayUrl = stringList[it]
                                )
                                alneFenLevel3SeekBarDotList.add(alneFenLevel3SeekBarDot)
                            }

                            courseSources.seekBarDotList = alneFenLevel3SeekBarDotList
                        }
                    }
                }


            }
            totalPlayList.add(courseSources)
        }
        addAudioItem(bean.end, totalPlayList, welcomeAudioList, false)
        //未指定课程时，以首个开场音频或首个课程为准
        if (courseSource == null) {
            if (welcomeAudioList.isNotEmpty()) {
                val courseSources = welcomeAudioList[0]
                courseSources.select = true
                welcomeAudioIndex = 0
                courseIndex = -1
                courseSource = courseSources
            }else {
                if (bean.courseSourceList.isNullOrEmpty().not()) {
                    val courseSources = bean.courseSourceList?.get(0)
                    courseSources?.select = true
                    // The fallback lesson uses up a free try under the same rule as
                    // selectPendingCourse.
                    if (trial && courseSources != null && courseSources.hasLearned == 0
                        && bean.hasTryNum < bean.totalTryNum) {
                        courseSources.hasLearned = 1
                        bean.hasTryNum += 1
                    }
                    welcomeAudioIndex = -1
                    courseIndex = 0
                    courseSource = courseSources
                }
            }
        }

        //填充全屏页面选中状态
        totalPlayList.forEachIndexed { index, couseSource ->
            if (couseSource.select) {
                selectedPlayIndex = index
            }
        }

        return ChildEducationCourseDetailCombineBean(
            bean,
            totalPlayList,
            welcomeAudioList
        )
    }

    fun addAudioItem(
        audioItem : AudioItem?,
        totalPlayList: MutableList<CourseSource>,
        welcomeAudioList: MutableList<CourseSource>,
        willAddWelcome : Boolean
    ) {
        // The same CourseSource instance goes into both lists, so a select or hasLearned change
        // made through one list shows in the other.
        audioItem?.also {
            val item = CourseSource(
                it.relaId,
                it.sourceId,
                it.sourceType,
                it.title,
                it.subtTitle,
                it.frontCoverUrl,
                detailId = it.detailId,
                tagName = it.tagName,
                contentId = it.contentId,
                isWelcomeAudio = true,
                isHeadAudio = willAddWelcome,
                isPublishingWorks = it.isPublishingWorks)
            // Both the head and the end audio go into welcomeAudioList, flagged isWelcomeAudio;
            // only the head is flagged isHeadAudio (the list shows it as the welcome song). A null audioItem adds nothing.
            totalPlayList.add(item)
            welcomeAudioList.add(item)
        }
    }

    fun fetchRateInfo() {
        // Trial users, and the view while its selectedIndex is 2, skip the rating request. rated
        // then keeps its value.
        if (mView.selectedIndex == 2 || trial) {
            return
        }
        getRateObservable()
            .subscribe(object : HttpRxObserver<Boolean>(context, this.toString() + "rateInfo") {
                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }

                override fun onValue(b: Boolean) {
                    rated = b
                    // The view receives the negation of the result: false once the user has rated,
                    // true otherwise.
                    mView.showLoading(!b)
                }
            })
    }

    /**
     * Built from the current selection at call time. A sourceType of 0 counts as video, and
     * anything else, including a null source, counts as audio.
     */
    fun createTrackerBuilder(): EducationTrackerBean.Builder = EducationTrackerBean.Builder()
        .setCourse_form(
            if (courseSource?.sourceType == 0) VideoAudioTrackBean.COURSE_FORM_VIDEO
            else VideoAudioTrackBean.COURSE_FORM_AUDIO
        )
        .setBusiness("新早教")
        .setColumn_title(combineBean?.courseBean?.categoryName)
        .setColumn_id(phaseCourseId.toString())
        .setKnowledge_point_id(courseSource?.relaId.toString())
        .setKnowledge_point_title(courseSource?.title)
        .setKnowledge_point_property(if(trial) "试看" else "正式")

    fun getRateObservable(): Observable<Boolean> {
        val uApi = ServiceManager.getInstance().getThemeService()
        val rateReq = RateReq()
        // With no course source selected, serverId falls back to 0.
        rateReq.serverId = courseSource?.relaId ?: 0L
        rateReq.serverType = 1
        rateReq.bizType = 14
        return uApi.isRated(rateReq).compose(RxHelper.handleResult())
    }

    override fun getPlayer() : PlayerProvider {

        // The session is created on first use with the source selected at that moment. Later
        // changes reach it only through updateVideoData.
        if (trackSession == null) {
            trackSession = PlaybackSession(createAliPlayToken(), createTrackerBuilder())
        }

        return trackSession!!
    }

    //构建播放埋点builder
    fun buildPlayCourseBuilder(): CommonPlayCourseBean.Builder {
        // The course id sent here is phaseCourseId, and the lesson id is the selected item's
        // relaId.
        return CommonPlayCourseBean.Builder()
            .nativePageName(mView.pageName)
            .columnName("新早教")
            .courseTitle(combineBean?.courseBean?.categoryName)
            .courseId(phaseCourseId.toString())
            .lessonTitle(courseSource?.title)
            .lessonId(courseSource?.relaId.toString())
            .videoTitle(
                courseSource?.title
            )
            .userId(UserPrefs.getUserId().toString())
            .courseProperty(if (!trial) "正式" else "试看")
    }

    fun createAliPlayToken(): Observable<out MediaSource> {
        val contentApi = ServiceManager.getInstance().getThemeService()
        // The request fields are filled now, so the observable asks for the item that is selected
        // when this method is called, even if it is subscribed to later.
        val commonGetPlayAuthReq = CommonGetPlayAuthReq()
        commonGetPlayAuthReq.contentId = courseSource?.contentId
        commonGetPlayAuthReq.courseId = phaseCourseId
        commonGetPlayAuthReq.relaId = courseSource?.relaId
        commonGetPlayAuthReq.userId = UserPrefs.getUserId()
        commonGetPlayAuthReq.bizType = 14
        commonGetPlayAuthReq.courseSymbol = "early_formal_course"
        commonGetPlayAuthReq.onTrail = if (trial) 1 else 0
        return contentApi.getPlayAuth(commonGetPlayAuthReq)
            .compose(RxHelper.handleResult())
            .map { playAuthBean: CommonGetPlayAuthRes ->
                mView.showTitle(playAuthBean.playUrl)
                // The player gets a VidAuthSource made from the auth string and contentId, with
                // the snapshot URL attached for the cover.
                MediaSource.VidAuthSource(
                    playAuthBean.playAuth,
                    playAuthBean.contentId
                ).apply { snapshotUrl = playAuthBean.videoSnapshot }
            }
    }


    /**
     * 获取lifecycle协程作用域
     *
     */
    val coroutineLifecycleScope: LifecycleCoroutine?
        get() {
            // Creates the scope on first access and reuses it until reset() clears it.
            lifecycleCoroutine?:let {
                lifecycleCoroutine = LifecycleCoroutine(context)
            }
            return lifecycleCoroutine
        }

    /**
     * 绑定标题
     * @param tvTitle
     */
    fun bindTitle(tvTitle: TextView?) {
        courseSource?.let { source ->
            tvTitle?.text = source.title
        }
    }

    /**
     * 滚动到当前选中的课程
     */
    fun scrollToCourse(recyclerView: RecyclerView?) {
        if (!scrolled && recyclerView != null) {
            // Posted so that the scroll runs after the list has laid out. Welcome audio and an
            // unset courseIndex do not scroll, and this method does not set scrolled itself.
            recyclerView.post {
                courseSource?.takeIf { !it.isWelcomeAudio && courseIndex != -1 }?.let {
                    recyclerView.smoothScrollToPosition(courseIndex)
                }
            }
        }
    }


    fun jumpToLink(jumpUrl: String, context: ChildEducationCourseDetailActivity, leavePageType: String) {
        // Navigation starts first and the leave event is reported afterwards, the same order as in
        // openTrialLink.
        PostcardRouter.buildSpecialRoute(jumpUrl).navigation(context)
        reportLeavePage(leavePageType)
    }

    fun showDialogByType(context: ChildEducationCourseDetailActivity) {
        try {
            when (saleType) {
                SALE_TYPE_EXPERIENCE_CAMP -> {
                    // The camp dialog is created once. Its try count, title and link are captured
                    // then, and if the user declines to buy the trial link opens.
                    if (experienceDialog == null) {
                        val hasTryNum = combineBean?.courseBean?.hasTryNum ?: 0
                        val courseTitle = title
                        val linkUrl = userStatus?.linkUrl
                        experienceDialog = ExperienceDialog(
                            hasTryNum,
                            "新早教试听详情页",
                            "进营弹窗_课程视频",
                            courseTitle,
                            linkUrl
                        )
                        experienceDialog!!.resultCallback = { isBuy: Boolean -> if (!isBuy) openTrialLink("进营弹窗") }
                    }
                    // A dialog that is already visible is not shown again, which avoids adding the
                    // same fragment twice.
                    if (experienceDialog?.isVisible != true) {
                        experienceDialog?.show(context.supportFragmentManager, "SOLD_TYPE_EXPERIENCE_CAMP")
                    }
                }
                SALE_TYPE_DIRECTLY -> {
                    // The buy URL is built each time, but a cached dialog keeps the URL it was
                    // created with.
                    val childEducationBuyUrl = ApiUrls.getChildEducationBuyUrl(courseId, channelCode)
                    if (saleDialog == null) {
                        val courseTitle = title
                        saleDialog = SaleDialog(
                            "新早教试听详情页",
                            "直卖弹窗_课程视频",
                            courseTitle,
                            childEducationBuyUrl
                        )
                        saleDialog!!.setResultCallback { isBuy: Boolean -> if (!isBuy) jumpToLink(childEducationBuyUrl, context, "直卖弹窗") }
                    }
                    if (saleDialog?.isVisible != true) {
                        saleDialog?.show(context.supportFragmentManager, "SOLD_TYPE_DIRECTLY")
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Exceptions from building or showing either dialog are caught and printed, so the
            // screen keeps running.
            e.printStackTrace()
        }
    }

    fun getStatusText() : String? {
        // Returns null before the status has loaded. For example, an unbought user with count 2
        // gets "新早教_未购_已领体验课".
        return userStatus?.run {
            if(isBuy) {
                "新早教_已购"
            }else {
                "新早教_未购_${if (count > 0) "已" else "未"}领体验课"
            }
        }
    }

    fun postAlneFen(courseId: Long) {
        // The inner params carry the lesson identity, with relaId defaulting to 0 when nothing is
        // selected. They are wrapped in outer params of bizType 5 before seriesPost is called.
        val alneFen = PostAlneFenParams.Builder()
            .bizType(14)
            .bizSymbol("early_formal_course")
            .courseId(courseId)
            .phaseCourseId(phaseCourseId)
            .lessonTitle(courseSource?.title)
            .relaId(courseSource?.relaId?:0L)
            .build()

        val params = PostReleaseParams.Builder()
            .bizType(5)
            .alneFen(alneFen)
            .build()

        params.seriesPost()
    }

    fun hasTryLeft(): Boolean {
        val hasTryNum = combineBean?.courseBean?.hasTryNum ?: 0
        val totalTryNum = combineBean?.courseBean?.totalTryNum ?: 0
        // Before the detail has loaded, both counts are 0, so no free try is available.
        return hasTryNum < totalTryNum
    }

    /**
     * Clears only the tracker, the coroutine scope and the markers. The course selection, the
     * session and the loaded data stay.
     */
    open fun reset() {
        videoPlayTracker = null
        lifecycleCoroutine = null
        seekBarDots.clear()
    }

    fun initSeekBarDotData(
        dots: List<AlneFenLevel3SeekBarDot>?,
        videoView: ChildEducationVideoSeekBarView?,
        builder: ChildEducationVideoBuilder?
    ) {
        // A marker's place is pausePoint divided by duration, so a duration of 0, or one that is
        // still unknown, cannot place markers.
        val duration = videoView?.videoView?.duration ?: 0L
        if (duration > 0L && dots.isNullOrEmpty().not()) {
            // The shared list is cleared and refilled off the main thread. It is copy-on-write, so
            // the lookup in checkCurrentSelectStep never reads a half-built list while iterating.
            coroutineLifecycleScope?.launchWhenActive(Dispatchers.Default) {
                val dotBeenList: MutableList<NicoDotSeekBar.Dot> = ArrayList()
                seekBarDots.clear()
                for (i in dots!!.indices) {
                    val dot = dots[i]
                    // For example, a dot at 30000 in a 120000 video sits at 0.25 of the bar.
                    dotBeenList.add(NicoDotSeekBar.Dot(
                        dot.pausePoint.toFloat() / duration,
                        dot.audioPlayUrl
                    ))
                    seekBarDots.add(dot)
                }
                withContext(Dispatchers.Main) {
                    val builder2 = NicoDotSeekBar.Builder()
                        .setDots(dotBeenList).setEnabled(true)
                    videoView?.setSeekBarListener(builder2)
                    builder?.setSeekBarListener(builder2)
                }
            }

        }else {
            // Without duration or dots, both views get a disabled bar with no markers, replacing
            // any earlier set.
            val builder2 = NicoDotSeekBar.Builder().setEnabled(false)
            videoView?.setSeekBarListener(builder2)
            builder?.setSeekBarListener(builder2)
        }
    }


    open fun createVideoPlayTracker(videoView: ChildEducationVideoView?) {
        // The lessonId argument is the category id. The video view is bound only here and not
        // replaced on later updates.
        videoPlayTracker = ChildEducationCourseVideoPlayTracker(
            videoView,
            trial,
            phaseCourseId,
            combineBean?.courseBean?.categoryId ?: 0L,
            courseSource,
            mView,
            buildPlayCourseBuilder()
        )
    }

    fun updateVideoPlayTracker(videoView: ChildEducationVideoView?) : ChildEducationCourseVideoPlayTracker?{
        // Created once, then updated in place, so the tracker keeps its original video view while
        // its lesson fields follow the current selection.
        if(videoPlayTracker == null) {
            createVideoPlayTracker(videoView)
        }else {
            videoPlayTracker?.also{
                it.isLearning = trial
                it.courseId = phaseCourseId
                it.lessonId = combineBean?.courseBean?.categoryId ?: 0L
                it.courseSource = courseSource
                it.builder = buildPlayCourseBuilder()
            }
        }
        return videoPlayTracker
    }




    /**
     * These match the values loadWeekCourseDetail assigns to saleType and the branches in
     * showDialogByType. Any other value shows no dialog.
     */
    companion object {
        /** 直卖  */
        private const val SALE_TYPE_DIRECTLY = 101

        /** 进营 */
        private const val SALE_TYPE_EXPERIENCE_CAMP = 102
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after every property
     * initializer above it. None of those initializers reads context or tag.
     */
    init {
        context = mView.getContext2()
        tag = this.javaClass.simpleName + "_loadWeekCourseDetail"
    }
}
