/*
 * Analytics helper for the learning module: public constants supply page, element, popup, share
 * and column labels. Wrappers fill common tracker bean builders and pass them to Tracker.App.
 * Home, music, course and home-popup shortcuts fix the page name or popup position, then delegate
 * to four generic senders. Click and view events are skipped when the title is null, and popup
 * events turn null fields into empty strings. Every sender except shareCommodity catches any
 * Exception and prints its stack trace.
 */
package com.dorrotor.niangaomama.learn.v2.tracker

import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean

// 可以直接导入使用
object LearnTrackerHelper {
    /**
     * Page name sent by courseAppClick and courseAppView.
     */
    const val PageNameCourseDetail = "早教学习课程详情页"

    const val PageNameMusicPlaying = "早教音乐馆音频详情页"

    const val PageTitleHomeTrial = "早教主页-未购"

    const val PageTitleMusic = "音乐馆"
    const val PageTitleMusicLikes = "收藏夹页"

    const val PageTitleFloat = "浮窗"

    const val ElementNameVideo = "视频播放"
    const val ElementNameDesc = "图文显示"
    const val ElementNameSign = "去打卡"
    const val ElementNameSignLog = "发布信息"
    const val ElementNameLike = "收藏"
    const val ElementNameShare = "分享"

    const val popupElementNameSave = "保存相册"

    const val popupElementNameShare = "分享"

    const val popupTypeCertificate = "早教入学证书弹窗"

    const val popupTypeAddress = "填写收货地址弹窗"

    // 早教学习  业务主线property
    private const val businessLineLearn = "早教"

    const val columnNameLearnStudy = "早教学习"
    // page_name 页面   property
    val name_a4 = "早教学习打卡页"
    val name_a5 = "早教学习成长记录页"

    // share 方式 property
    val shareTypeWx = "微信"
    val shareTypePy = "朋友圈"
    val shareTypeLj = "复制链接"
    val shareTypeBc = "保存相册"
    val shareTypeHb = "生成海报"

    // position1 页面positioning   property
    const val positionCourseDetail = "早教学习课程详情页"
    val positionAskDetail = "早教学习答疑馆详情页"
    val positionMy = "早教学习个人中心页"
    val positionHome = "早教学习首页"
    val positionStudy = "早教学习成长记录页"
    val positionSign = "早教学习打卡页"

    // column_name 栏目   property
    val columnNameAsk = "早教答疑"
    val columnMyGain = "早教个人成就"
    val columnInvite = "早教邀请家人"
    val columnEntrance = "早教入学证书"
    val columnGrowRecord = "早教成长记录"
    val columnSign = "早教打卡"
    val b5 = "早教学习"
    val b6 = "早教答疑"
    val b8 = "早教邀请家人"
    val b9 = "早教入学证书"
    val b10 = "早教成长记录"
    val b11 = "早教打卡"

    // 元素property
    val b14 = "视频播放"
    val b15 = "图文显示"
    val b16 = "去打卡"
    val b17 = "发布信息"
    val b18 = "收藏"
    val b19 = "分享"

    // App_element_Click_page_name                 1
    val App_element_Click_page_name_1 = "早教学习课程详情页"


    // App_element_Click_page_name                 2
    val App_element_Click_page_name_2 = "早教学习音乐馆"
    val App_element_Click_page_title_2 = ""
    val App_element_Click_element_name_2 = ""



    // App_element_Click_page_name                 3
    val App_element_Click_page_name_3 = ""
    val App_element_Click_page_title_3 = ""
    val App_element_Click_element_name_3 = ""



    // APP_page_view 页面property
    val APP_page_view_page_name = ""
    val APP_page_view_page_title = ""



    // playCourse 课程properties
    val playCourse_native_page_name = ""
    val playCourse_course_property = ""
    val playCourse_column_name = ""
    val playCourse_lesson_title = ""


    /**
     * Page name and popup position fixed by the home shortcuts below, so their callers pass only a
     * title, element or popup type.
     */
    private const val PageNameHome = "早教主页"
    private const val PopupPositionHome = "早教学习首页"

    /**
     * Page name fixed by musicAppClick and musicAppView.
     */
    private const val PageNameMusic = "早教学习音乐馆"


    /**
     * Sends an element click under the home page name, passing title and element through
     * unchanged.
     */
    fun homeAppClick(pageTitle: String, elementName: String) {
        appClickTracker(PageNameHome, pageTitle, elementName)
    }

    fun homeAppView(pageTitle: String) {
        appViewTracker(PageNameHome, pageTitle)
    }

    fun musicAppClick(pageTitle: String, elementName: String) {
        appClickTracker(PageNameMusic, pageTitle, elementName)
    }

    fun musicAppView(pageTitle: String) {
        appViewTracker(PageNameMusic, pageTitle)
    }

    /**
     * Unlike the home and music shortcuts, this accepts a null title, in which case
     * appClickTracker sends nothing.
     */
    fun courseAppClick(pageTitle: String?, elementName: String) {
        appClickTracker(PageNameCourseDetail, pageTitle, elementName)
    }

    /**
     * A null title suppresses the page view event.
     */
    fun courseAppView(pageTitle: String?) {
        appViewTracker(PageNameCourseDetail, pageTitle)
    }

    /**
     * Sends a popup click at the home popup position with an empty page title, so only the type
     * and element vary.
     */
    fun homePopupClick(popupType: String, elementName: String) {
        popupClick(PopupPositionHome, popupType, "", elementName)
    }

    /**
     * Sends the matching popup view event, which carries no element name.
     */
    fun homePopupView(popupType: String) {
        popupView(PopupPositionHome, popupType, "")
    }

    /**
     * 公共埋点 ShareCommodity
     */

    fun shareCommodity(column_name:String,position:String,share_url:String,share_method:String) {
        // Fills the share event from the fixed business line and the four caller fields; with no
        // try block here, any exception reaches the caller.
        val builder = CommonShareCommodityBean.Builder()
                .businessLine(businessLineLearn)
                .columnName(column_name)
                .position(position)
                .shareUrl(share_url)
                .shareMethod(share_method)
        Tracker.App.shareTrackerCommon(builder)
    }


    /**
     * 公共埋点 AppClick
     */
    fun appClickTracker(pageName: String, pageTitle: String?, elementName: String) {
        try {
            // A null title drops the event rather than sending a partial record. The check sits
            // inside try, so builder or Tracker exceptions are caught and printed.
            if (pageTitle != null) {
                val builder = CommonAppElementClickBean.Builder()
                        .pageName(pageName)
                        .pageTitle(pageTitle)
                        .elementName(elementName)
                Tracker.App.appElementClick(builder)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 公共埋点 AppPageView
     */
    fun appViewTracker(pageName: String, pageTitle: String?) {
        try {
            // Same null-title rule as appClickTracker.
            if (pageTitle != null) {
                val builder = CommonAppPageViewBean.Builder()
                        .pageName(pageName)
                        .pageTitle(pageTitle)
                Tracker.App.appPageView(builder)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 公共埋点 弹窗点击
     */
    fun popupClick(popupPosition: String?, popupType: String?, pageTitle: String?, elementName: String?) {
        try {
            val builder = CommonPopupClickBean.Builder()
            // Each nullable argument falls back to an empty string, so the builder only ever
            // receives non-null values.
            builder.popupPosition(popupPosition ?: "")
                    .popupType(popupType ?: "")
                    .pageTitle(pageTitle ?: "")
                    .elementName(elementName ?: "")
            Tracker.App.popupClick(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 公共埋点 弹窗显示
     */
    fun popupView(popupPosition: String?, popupType: String?, pageTitle: String?) {
        try {
            val builder = CommonPopupViewBean.Builder()
            // Uses the same empty-string fallback as popupClick, without an element name.
            builder.popupPosition(popupPosition ?: "")
                    .popupType(popupType ?: "")
                    .pageTitle(pageTitle ?: "")
            Tracker.App.popupView(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
