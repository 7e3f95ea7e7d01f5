/*
 * Supplies tag styling for the lesson list, plus thin wrappers that pack analytics arguments into
 * builder beans and hand them to Tracker.CommonTracker or record them directly. tagStyles maps tag
 * names to a text colour and a background drawable, with several names sharing the same blue
 * style, while getMusicTagBg reads one fixed key. The tracking methods keep no state and can be
 * called in any order.
 */
package app.callback8

import android.graphics.Color
import app.exposure2.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean
import com.dorrotor.evaluation.v2.learn.view.video.dialog.ChildEducationCourseTagBgItem
import com.ralvavan.niangaomama.R

object LessonTracker {
    /**
     * Each value pairs a text colour with a background drawable resource, and a lookup by an
     * absent key yields null.
     */
    private val tagStyles = hashMapOf(
        "晨星育儿课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#FF8E76"),
            R.drawable.child_education_tag_bg_orange
        ),
        "亲子阅读课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#89D27F"),
            R.drawable.child_education_tag_bg_green
        ),
        "音乐课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#F7B500"),
            R.drawable.child_education_tag_bg_yellow
        ),
        "运动课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#51C1EB"),
            R.drawable.child_education_tag_bg_blue
        ),
        "健康课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#51C1EB"),
            R.drawable.child_education_tag_bg_blue
        ),
        "感官课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#51C1EB"),
            R.drawable.child_education_tag_bg_blue
        ),
        "思维课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#51C1EB"),
            R.drawable.child_education_tag_bg_blue
        ),
        "社会课" to ChildEducationCourseTagBgItem(
            Color.parseColor("#51C1EB"),
            R.drawable.child_education_tag_bg_blue
        )
    )

    /**
     * The key is present in tagStyles, so this returns that entry's colour and drawable.
     */
    fun getMusicTagBg(): ChildEducationCourseTagBgItem? {
        return tagStyles["音乐课"]
    }

    /**
     * payLessonType may be null and is passed as-is to payLessionsStatus.
     */
    fun trackPageView(pageTitle: String, pageName: String, payLessonType: String?) {
        Tracker.CommonTracker.trackPageViewBuilder(
            CommonAppPageViewBean.Builder()
                .pageTitle(pageTitle)
                .pageName(pageName)
                .payLessionsStatus(payLessonType)
        )
    }

    /**
     * Every argument goes unchanged into the matching builder field, and the last four default to
     * null for callers that only know the position, type and element.
     */
    fun trackPopupClick(
        popupPosition: String?,
        popupType: String?,
        elementName: String?,
        pageTitle: String? = null,
        adLink: String? = null,
        syneTroId: String? = null,
        adId: String? = null,
    ) {
        Tracker.CommonTracker.trackPopupClickBuilder(
            CommonPopupClickBean.Builder()
                .popupPosition(popupPosition)
                .popupType(popupType)
                .elementName(elementName)
                .pageTitle(pageTitle)
                .adLink(adLink)
                .syneTroId(syneTroId)
                .adId(adId)
        )
    }

    /**
     * Same shape as trackPopupClick but builds a view bean, and elementName may be omitted as
     * well.
     */
    fun trackPopupView(
        popupPosition: String?,
        popupType: String?,
        elementName: String? = null,
        pageTitle: String? = null,
        adLink: String? = null,
        syneTroId: String? = null,
        adId: String? = null,
    ) {
        Tracker.CommonTracker.trackPopupViewBuilder(
            CommonPopupViewBean.Builder()
                .popupPosition(popupPosition)
                .popupType(popupType)
                .elementName(elementName)
                .pageTitle(pageTitle)
                .adLink(adLink)
                .syneTroId(syneTroId)
                .adId(adId)
        )
    }

    /**
     * Unlike the other methods, this bypasses Tracker and records a YieldNodeBean itself, with a
     * fixed page type, pageName1 as the page name, leaveType as the node name and the current
     * wall-clock time in milliseconds.
     */
    fun trackProductLeave(pageName1: String, leaveType: String) {
        val event = YieldNodeBean()
        event.pageType = "商品详情页"
        event.pageName = pageName1
        event.nodeName = leaveType
        event.t = System.currentTimeMillis()
        event.record()
    }
}
