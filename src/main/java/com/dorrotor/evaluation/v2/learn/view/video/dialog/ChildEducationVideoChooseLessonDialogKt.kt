/*
 * Top-level helpers for the lesson dialog: a fixed table from course category labels to tag text
 * colour and background drawable, a lookup the adapter uses to style tags, and thin wrappers that
 * copy their arguments into tracker builders for popup views, popup clicks, page views and a timed
 * node record. None of them keeps state beyond the constant table. JvmName fixes the class name
 * Java callers use to reach these functions.
 */
@file:JvmName("ChildEducationVideoChooseLessonDialogKt")

package com.dorrotor.evaluation.v2.learn.view.video.dialog

import android.graphics.Color
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean
import com.ralvavan.niangaomama.R

/**
 * Keys are display labels; five of them share the same blue colour and drawable.
 */
private val CHILD_EDUCATION_COURSE_TAG_MAP = hashMapOf(
    "糕妈育儿课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#FF8E76"), R.drawable.child_education_tag_bg_orange
    ),
    "亲子阅读课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#89D27F"), R.drawable.child_education_tag_bg_green
    ),
    "音乐课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#F7B500"), R.drawable.child_education_tag_bg_yellow
    ),
    "运动课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue
    ),
    "健康课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue
    ),
    "感官课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue
    ),
    "思维课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue
    ),
    "社会课" to ChildEducationCourseTagBgItem(
        Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue
    )
)

/**
 * Always returns the entry for one fixed key, whatever the lesson's own tag is; the adapter
 * applies this same entry to every visible tag.
 */
fun getChildEducationCourseTagBgItem(): ChildEducationCourseTagBgItem? {
    return CHILD_EDUCATION_COURSE_TAG_MAP["音乐课"]
}

/**
 * Only position and type are required; any null argument is passed to the builder unchanged.
 */
fun popupView(
    popupPosition: String?,
    popupType: String?,
    elementName: String? = null,
    pageTitle: String? = null,
    adLink: String? = null,
    syneTroId: String? = null,
    adId: String? = null
) {
    Tracker.App.popupView(
        CommonPopupViewBean.Builder().popupPosition(popupPosition).popupType(popupType)
            .elementName(elementName).pageTitle(pageTitle).adLink(adLink)
            .syneTroId(syneTroId).adId(adId)
    )
}

/**
 * Unlike popupView, elementName has no default and must be given, though it may be null.
 */
fun popupClick(
    popupPosition: String?,
    popupType: String?,
    elementName: String?,
    pageTitle: String? = null,
    adLink: String? = null,
    syneTroId: String? = null,
    adId: String? = null
) {
    Tracker.App.popupClick(
        CommonPopupClickBean.Builder().popupPosition(popupPosition).popupType(popupType)
            .elementName(elementName).pageTitle(pageTitle).adLink(adLink).syneTroId(syneTroId)
            .adId(adId)
    )
}

/**
 * Forwards the three values to the page-view builder as they are.
 */
fun pageView(pageTitle: String, pageName: String, payLessionsStatus: String?) {
    Tracker.App.appPageView(
        CommonAppPageViewBean.Builder().pageTitle(pageTitle).pageName(pageName)
            .payLessionsStatus(payLessionsStatus)
    )
}

/**
 * Builds a record with a fixed page type, the given page name, leaveType as the node name and the
 * current wall-clock time in milliseconds, then calls record() on it.
 */
fun recordChildEducation(pageName1: String, leaveType: String) {
    val durationBean = YieldNodeBean()
    durationBean.pageType = "商品详情页"
    durationBean.pageName = pageName1
    durationBean.nodeName = leaveType
    durationBean.t = System.currentTimeMillis()
    durationBean.record()
}
