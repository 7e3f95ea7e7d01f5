/*
 * Drives an early-education course page. loadMonthCourse fetches the user status and the
 * trial-camp subscription info together, then loads the month course by phase for buyers or by
 * trial birthday for everyone else, and pushes the result to WelbeRaView. That load stores
 * userStatus, babyId and monthCourseBean. It also starts getTimetable, subscribeMotherCruse or
 * getTeacherInfo depending on purchase state. Sharing, dialogs, pass parameters and renewal checks
 * all read this stored state, so they reflect defaults until a load has succeeded. Page tracking
 * is sent only for users who have not bought.
 */
package com.dorrotor.evaluation.v2.learn.main.contract

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.educationnew.MonthCourseReq
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq
import com.dorrotor.base_lib.net.req.educationnew.TeacherReq
import com.dorrotor.base_lib.net.req.educationnew.UserStatusReq
import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaCourseBean
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationTeacherBean
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationTimetable
import com.dorrotor.base_lib.net.alnefen.neweducation.UserStatusBean
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.tracker.bean.common.CommonPageDetentionBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPageSlidePositionBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.evaluation.v2.learn.main.dialog.TeacherDialog
import app.config.ApiUrls
import app.welbera.WelbeRaView
import app.welbera.TrialCampStatusUtils
import app.exposure2.Tracker
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import share.ShareContent
import java.util.Calendar
import kotlin.math.abs

class EducationHomePresenter(
    private val mView: WelbeRaView,
    channelCode1: String
) {

    /**
     * Kept in a mutable field but only read when copied into PassParametersBean in
     * buildPassParameters.
     */
    private var channelCode: String = channelCode1

    /**
     * Built from toString(), so each presenter instance gets its own request tag for
     * HttpRxObserver.
     */
    private val loadMonthCourseTag = "${toString()}loadMonthCourse"

    /**
     * Placeholder until loadMonthCourse stores a copy of the fetched status; before that isBuy2()
     * and the renewal checks work on this default.
     */
    private var userStatus = UserStatusBean(false, false)

    /**
     * Set by loadMonthCourse and used as the key for the stored renewal-dialog time and in the
     * share URL, so both use 0 before a load.
     */
    private var babyId: Long = 0L

    private var timetables: List<EducationTimetable> = ArrayList()

    private var teacher = EducationTeacherBean()

    /**
     * Created once, when teacher data is available, and reused on later showTeacherDialog calls.
     */
    private var teacherDialog: TeacherDialog? = null

    private var shareDialog: ShareDialog? = null

    private var pageEntryTime = 0L

    // 页面离开追踪
    private val detentionBuilder = CommonPageDetentionBean.Builder().pageName("大课试听页")

    // 底部Y轴
    private val slidePositionBuilder = CommonPageSlidePositionBean.Builder().pageName("大课试听页")

    private var monthCourseBean: WelbeRaCourseBean? = null

    /**
     * Phase months whose timetable entry has renewalTag == 1; rebuilt from each timetable
     * response.
     */
    private var renewalPhaseMonths = mutableListOf<Int>()

    fun getTimetables(): List<EducationTimetable> = timetables
    @SuppressLint("CheckResult")
    fun getTimetable(babyId: Long, bizType: Int, bizSymbol: String) {
        // Errors are swallowed, so a failed request keeps the previous timetables and renewal
        // months.
        ServiceManager.getInstance().getThemeService()
            .getEarlyTimetable(UserStatusReq(babyId, bizType, bizSymbol))
            .compose(RxHelper.handleResult())
            .subscribe({
                setTimetables(it)

                // Cleared first so months from an earlier response do not linger after a reload.
                renewalPhaseMonths.clear()
                getTimetables().forEach {
                    if (it.renewalTag == 1) {
                        renewalPhaseMonths.add(it.phaseMonth)
                    }
                }
            }, { })
    }

    fun getUserStatus(): UserStatusBean = userStatus

    /**
     * Example: renewalPhaseMonths [6, 7], a loaded course with phaseMonth 6 and buyUser true gives
     * true. With no course loaded, the phase month falls back to 1.
     */
    fun isRenewalEligible(): Boolean = renewalPhaseMonths.contains(getPhaseMonth()) && userStatus.buyUser

    private fun requestMonthCourse(courseNo: Int?, itemPriceId: Long?, bizSymbol: String,
                                   bizType: Int, babyId: Long, isRenewal: Boolean): Observable<WelbeRaCourseBean> =
        ServiceManager.getInstance().getThemeService()
            .getEarlyPhaseMonthCourse(MonthCourseReq(babyId, bizType, bizSymbol, courseNo, itemPriceId, tobeRenewed = isRenewal))
            .compose(RxHelper.handleResult())

    private fun requestMonthCourseByBirthday(ontrailBirthday: String, bizSymbol: String,
                                             bizType: Int, babyId: Long): Observable<WelbeRaCourseBean> =
        ServiceManager.getInstance().getThemeService()
            .getAuditionPhaseMonthCourse(MonthCourseReq(babyId, bizType, bizSymbol, babyBirthDay = ontrailBirthday))
            .compose(RxHelper.handleResult())

    /**
     * Any failure in either status request or in the course request reaches onFail, and the page
     * shows the network error.
     */
    fun loadMonthCourse(currentMonth: Int?, itemPriceId: Long?, bizSymbol: String,
                        bizType: Int, babyId: Long) {
        this.babyId = babyId
        // zip waits for both requests. The combiner stores a copy of the status, then writes the
        // subscription count and links into that stored copy.
        val zipObservable: Observable<WelbeRaCourseBean> = Observable.zip(
            TrialCampStatusUtils.getUserStatus(babyId, bizSymbol),
            TrialCampStatusUtils.getTrialCampSubscribeInfo(bizType),
            BiFunction { t1: UserStatusBean, t2: TrailCampSubscribeInfo ->
                setUserStatus(t1.copy())
                // apply returns the stored bean itself, so flatMap and onValue see the same object
                // that getUserStatus() returns.
                getUserStatus().apply {
                    if (ontrailBirthday == null)
                        // A missing trial birthday becomes the current time, so the birthday
                        // request below falls back to today's date.
                        ontrailBirthday = System.currentTimeMillis()
                    this.count = t2.count
                    this.linkUrl = t2.linkUrl
                    this.miniProgramUrl = t2.miniProgramUrl
                    this.appId = t2.appId
                }
            })
            .flatMap {
                if (it.isBuy) {
                    // The tobeRenewed flag comes from renewalPhaseMonths as it stands now. Unless
                    // getTimetable has already completed, that list is empty and false is sent.
                    requestMonthCourse(currentMonth, itemPriceId, bizSymbol, bizType, babyId, renewalPhaseMonths.contains(currentMonth))
                } else {
                    requestMonthCourseByBirthday(DateTimeUtils.formatDateIso(it.ontrailBirthday ?: 0L), bizSymbol, bizType, babyId)
                }
            }
        zipObservable.subscribe(object : HttpRxObserver<WelbeRaCourseBean>(mView.getContext2(), loadMonthCourseTag) {
            override fun onValue(entity: WelbeRaCourseBean) {
                setMonthCourseBean(entity)
                mView.showContent()
                mView.showMonthCourses(entity)

                // Timetable and mom-course checks run only for buyers, after the course is shown.
                // getTimetable also refreshes renewalPhaseMonths for the next load.
                if (getUserStatus().isBuy) {
                    getTimetable(babyId, bizType, bizSymbol)
                    subscribeMotherCruse()
                }

                // Teacher info is fetched only for non-buyers whose subscription count is zero or
                // less. Without it, showTeacherDialog has nothing to show.
                if (getUserStatus().let { !it.isBuy && it.count <= 0 }) {
                    getTeacherInfo(babyId)
                }
            }

            override fun onFail(e: Throwable) {
                mView.showNetError()
            }
        })
    }

    fun setMonthCourseBean(monthCourseBean: WelbeRaCourseBean?) {
        this.monthCourseBean = monthCourseBean
    }

    fun setPageEntryTime(pageEntryTime: Long) {
        this.pageEntryTime = pageEntryTime
    }

    fun setTimetables(timetables: List<EducationTimetable>) {
        this.timetables = timetables
    }

    fun setUserStatus(userStatus: UserStatusBean) {
        this.userStatus = userStatus
    }

    /**
     * Downloads the first front-cover image and flattens it onto white before opening the dialog.
     * A download error is only printed, and no dialog appears.
     */
    @SuppressLint("CheckResult")
    fun share(service: IGlobalService?, activity: Activity) {
        //拿到图片
        RxHelper.downloadBitmap(monthCourseBean?.frontCoverImages?.firstOrNull()?.url, 150)
            .subscribe({ showShareDialog(ImageUtils.flattenToWhite(it), service, activity) }, { it.printStackTrace() })
    }

    /**
     * Requires a buyer, renewalDays within 60 either side of zero, and renewalStatus 2 or 3. On
     * the first show, and then at most once per week, it returns true and records the start of
     * today for this baby.
     */
    fun shouldShowRenewalDialog(): Boolean {
        val renewalStatus = userStatus.renewalStatus
        if (userStatus.buyUser && userStatus.renewalDays != null && abs(userStatus.renewalDays ?: 0) <= 60
            && (renewalStatus == 2 || renewalStatus == 3)) {
            val lastShowTime = AppPreferences.EducationPrefs.getEducationRenewDialogTime(babyId.toString())
            val nowTime = System.currentTimeMillis()
            if (lastShowTime == 0L) {
                AppPreferences.EducationPrefs.setEducationRenewDialogTime(DateTimeUtils.startOfDay(nowTime), babyId.toString())
                return true
            }

            // Days run from Monday = 1 to Sunday = 7. Example: the stored time is Friday (5) and
            // now is the next Monday (1), so 1 < 5 and a new week has begun. Storing the start of
            // the day makes the 7-day gap count from midnight.
            if ((getDayOfWeek(nowTime) < getDayOfWeek(lastShowTime) && nowTime > lastShowTime)//跨周了
                || nowTime - lastShowTime >= 7 * 24 * 3600 * 1000
            ) {
                AppPreferences.EducationPrefs.setEducationRenewDialogTime(DateTimeUtils.startOfDay(nowTime), babyId.toString())
                return true
            }
        }

        return false
    }

    private fun showShareDialog(showBitmap: Bitmap, service: IGlobalService?, activity: Activity) {
        val shareUrl = ApiUrls.earlyEducationAuditionListUrl(babyId)
        //拿到基础路径
        val url = DistLinkUtils.buildDistUrl(service?.isJoinDistribution ?: false, shareUrl, service?.userId ?: -1L)
        val shareContent = ShareContent(
            getShareTitle(),
            getDescription(),
            url,
            showBitmap,
            service?.isJoinDistribution ?: false
        )
        // A new dialog is built on every share and replaces the earlier reference, so the
        // isShowing check below looks at the new instance.
        shareDialog = ShareDialog.Builder(activity)
            .withItemNames("wxSession", "wxTimeline", "copyLink")
            .setShareContent(shareContent)
            .setShareCallback(object : ShareDialog.DefaultShareCallback() {
                // Records a page leave of type share before the share event. The event position
                // depends on whether the user has bought.
                override fun onShare(shareMethod: String, shareLink: String) {
                    trackLeavePage("分享")
                    //分享
                    Tracker.Share.trackShareCommodityJson(
                        CommonShareBean.Builder()
                            .businessLine("课程")
                            .columnName("新早教")
                            .shareMethod(shareMethod)
                            .position(if (isBuy2()) "新早教课程列表页" else "新早教试听页")
                            .shareUrl(shareLink)
                            .build()
                    )
                }
            })
            .build()
        if (shareDialog?.isShowing != true) {
            shareDialog?.show()
        }
    }

    fun showTeacherDialog(supportFragmentManager: FragmentManager) {
        // The dialog is created only once teacher info with a non-empty window image has arrived;
        // until then nothing is shown.
        if (teacherDialog == null && teacher.windowsImageUrl.isNotEmpty()) {
            TeacherDialog(
                type = teacher.addTeacherType,
                number = teacher.weChatNumber,
                bgUrl = teacher.windowsImageUrl,
                codeUrl = teacher.weChatQrCode
            ).apply {
                setDismissCallback {
                    this@EducationHomePresenter.trackLeavePage("添加早教专属老师_弹窗")
                }
            }.also { teacherDialog = it }
        }

        // A null dialog gives null, not false, so nothing is shown. The check also avoids showing
        // a dialog that is already visible.
        if (teacherDialog?.isVisible == false) {
            teacherDialog?.show(supportFragmentManager, "TeacherDialog")
        }
    }

    @SuppressLint("CheckResult")
    fun subscribeMotherCruse() {
        ServiceManager.getInstance().getThemeService()
            .checkIsSubscribedMomCourse(MotherCourseReq())
            .compose(RxHelper.handleResult())
            .subscribe({ mView.showLoading(it) }, { mView.showLoading(false) })
    }

    // 页面离开追踪
    fun trackLeavePage(leavePageType: String) {
        // The builder is shared across calls, and each call overwrites its title and times before
        // sending.
        if (isBuy2().not()) {
            Tracker.Page.trackPageDetention(
                detentionBuilder.pageTitle(mView.getPageTitle())
                    .pageEntryTime(pageEntryTime)
                    .leavePageTime(System.currentTimeMillis())
                    .leavePageType(leavePageType)
            )
        }
    }

    // 底部Y轴
    fun trackSlidePosition(finalHeight: Int, maxHeight: Int, pageTitle: String) {
        if (isBuy2().not()) {
            Tracker.Page.trackPageSlidePosition(
                slidePositionBuilder.pageTitle(pageTitle)
                    .finalHeight(finalHeight.toString())
                    .maxHeight(maxHeight.toString())
            )
        }
    }

    /**
     * Returns an empty bean when no course is loaded. An index outside weekList leaves the week
     * fields at their defaults.
     */
    fun buildPassParameters(index: Int, alneFenId: Long): PassParametersBean {
        monthCourseBean?.let {
            return PassParametersBean().apply {
                this.alneFenId = alneFenId

                bizType = it.bizType
                // A missing bizSymbol falls back to the formal-course symbol.
                bizSymbol = it.bizSymbol ?: "early_formal_course"
                courseId = it.courseId
                paperId = it.paperId
                hasBuy = userStatus.isBuy
                currentMonth = it.phaseMonth

                linkUrl = userStatus.linkUrl ?: ""
                miniProgramUrl = userStatus.miniProgramUrl ?: ""
                appId = userStatus.appId ?: ""
                count = userStatus.count
                channelCode = this@EducationHomePresenter.channelCode
                pageType = getRenewalTagType()

                val weekList = it.weekList ?: emptyList()
                if (weekList.size > index) {
                    val week = weekList[index]
                    categoryId = week.categoryId
                    isUnlock = week.isUnlock
                    sortValue = week.sortValue
                    unlockDate = week.unlockDate
                    tryTag = week.tryTag
                }
            }
        }
        return PassParametersBean()
    }

    /**
     * Returns 1-based positions of trial weeks. Example: tryTag values [0, 1, 1] give [2, 3].
     */
    fun getTryWeekNumbers(): List<Int> {
        return mutableListOf<Int>().apply {
            monthCourseBean?.weekList?.sortedBy { it.sortValue }
            monthCourseBean?.weekList?.forEachIndexed { index, week ->
                if (week.tryTag == 1)
                    add(index + 1)
            }
        }
    }

    fun getMonthCourseBean() = monthCourseBean
    fun getPhaseMonth() = monthCourseBean?.phaseMonth ?: 1
    /**
     * Calendar numbers Sunday = 1 through Saturday = 7, using the default time zone; this remaps
     * them to Monday = 1 through Sunday = 7.
     */
    fun getDayOfWeek(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // Example: Sunday (1) becomes 7, and Wednesday (4) becomes 3.
        return if (dayOfWeek == 1) 7 else dayOfWeek - 1
    }

    fun isBuy2(): Boolean {
        return userStatus.isBuy
    }

    fun getRenewalTagType() = TrialCampStatusUtils.computeStatusFlags(isRenewalEligible(), userStatus.renewalStatus)

    /**
     * Passes whether renewalStatus is 4 and whether it is 5 as two separate flags.
     */
    fun getRenewalTip(): String {
        return TrialCampStatusUtils.getTrialPurchaseLabel(userStatus.renewalStatus == 4,
            userStatus.renewalStatus == 5
        )
    }

    /**
     * Buyers share the course introduction; others share the phase month and title, for example
     * "6月龄 " followed by the title.
     */
    fun getDescription(): String = if (isBuy2()) {
        monthCourseBean?.introduction ?: ""
    } else {
        "${getPhaseMonth()}月龄 ${monthCourseBean?.title}"
    }

    fun getShareTitle(): String = if (isBuy2()) {
        "星芽乐园在家早教 | ${getPhaseMonth()}月龄 ${monthCourseBean?.title}"
    } else {
        "星芽乐园在家早教 | 邀你一起试听课程～"
    }

    @SuppressLint("CheckResult")
    private fun getTeacherInfo(babyId: Long) {
        ServiceManager.getInstance().getReadingService()
            .getPreSalePage(TeacherReq(babyId))
            .compose(RxHelper.handleResult())
            .subscribe({
                teacher = it ?: EducationTeacherBean()
            }, { })
    }
}
