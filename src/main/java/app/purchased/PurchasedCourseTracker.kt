/*
 * Builds analytics beans for the purchased course page (element clicks, page views, popup views
 * and popup clicks) and hands them to Tracker.CommonTracker. Every event uses the same fixed page
 * name. It also builds the list hint text from string resources with a fallback. The methods are
 * independent of one another and need no call order.
 */
package app.purchased

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.TextViewUtils
import com.ralvavan.niangaomama.R
import app.exposure2.Tracker

/**
 * Wraps all analytics tracker calls used in the purchased course page.
 */
object PurchasedCourseTracker {

    var enabled = false

    fun trackLessonClick(
        lessonTitle: String?,
        lessonId: String?,
        courseTitle: String?,
        courseId: String?,
        elementName: String
    ) {
        val builder = CommonAppElementClickBean.Builder()
        builder.pageName("已购课程页")
            .pageTitle("已购课程页")
            .elementName(elementName)
        // Null lesson or course fields are left unset on the builder rather than passed in.
        lessonTitle?.let { builder.lessonTitle(it) }
        lessonId?.let { builder.lessonId(it) }
        courseTitle?.let { builder.courseTitle(it) }
        courseId?.let { builder.courseId(it) }
        Tracker.CommonTracker.trackElementClickBuilder(builder)
    }

    fun trackPageView() {
        val builder = CommonAppPageViewBean.Builder()
        builder.pageName("已购课程页").pageTitle("已购课程页")
        Tracker.CommonTracker.trackPageViewBuilder(builder)
    }

    /** Builds the list-level hint text. Returns the fallback text when no hint is built. */
    fun buildPurchasedHint(
        artBoxType: Int,
        total: Int?,
        assemblyState: Int?,
        allNotSynthText: String?
    ): CharSequence? {
        // Type 3 uses the box string resource, type 8 a fixed text, and every other type the
        // common resource. For type 3 with missing counts the result is null and does not fall
        // through to the common branch. The second format argument is the count not yet assembled:
        // total 10 with assemblyState 4 gives 10 and 6.
        val text = when {
            artBoxType == 3 -> {
                if (total == null || assemblyState == null) null
                else TextViewUtils.fromHtmlCompat(
                    BaseApplication.getInstance().applicationContext.resources.getString(
                        R.string.content_purchased_box_all_not, total, total - assemblyState
                    )
                )
            }
            artBoxType == 8 -> "已更新108个游戏"
            total == null || assemblyState == null -> null
            else -> TextViewUtils.fromHtmlCompat(
                BaseApplication.getInstance().applicationContext.getString(
                    R.string.content_purchased_common_all_not, total, total - assemblyState
                )
            )
        }
        // A null or empty hint falls back to allNotSynthText, which may itself be null.
        return if (text.isNullOrEmpty()) allNotSynthText else text
    }

    /** Creates a micro page exposure builder pre-set with the page name. */
    fun buildExposureBuilder(): SyneTroExposureBean.Builder {
        // The builder is returned unbuilt, so callers can add more fields before use.
        return SyneTroExposureBean.Builder().apply {
            setMicro_page_name("已购课程页")
        }
    }

    fun trackPopupClick(
        adId: String,
        adLink: String,
        elementName: String
    ) {
        val builder = CommonPopupClickBean.Builder()
        // Popup type and position are fixed. Only the ad id, link and element name change between
        // calls.
        builder.popupType("千人千面浮窗")
            .popupPosition("已购课程页")
            .adId(adId)
            .adLink(adLink)
            .elementName(elementName)
        Tracker.CommonTracker.trackPopupClickBuilder(builder)
    }

    fun trackPopupView(
        adId: String,
        adLink: String
    ) {
        val builder = CommonPopupViewBean.Builder()
        // These are the same fixed values as in trackPopupClick, so view and click events for one
        // ad can be matched.
        builder.popupType("千人千面浮窗")
            .popupPosition("已购课程页")
            .adId(adId)
            .adLink(adLink)
        Tracker.CommonTracker.trackPopupViewBuilder(builder)
    }
}
