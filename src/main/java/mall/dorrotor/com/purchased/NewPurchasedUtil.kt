/*
 * Groups constants and helpers for the purchased-course page. The integer codes cover the entry
 * source, the rounded-background position, the fragment type and the refresh source. It also holds
 * one shared mutable flag, a description builder and tracker helpers. Each tracker helper fills a
 * builder with the fixed page name or popup position, then passes it to the matching Tracker.App
 * call. generateExpoViewBuilder only returns a prefilled builder and sends nothing. All state
 * lives on this singleton object.
 */
package mall.dorrotor.com.purchased

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.StringUtils
import com.ralvavan.niangaomama.R

object NewPurchasedUtil {

    const val LOG_TAG_PREFIX = "NewPurchased_"

    const val fromTypeMe = 1   //从我的页面跳转过来
    const val fromTypeHome = 2   //从首页跳转过来

    const val recentStudyBgTop = 1 //上半圆
    const val recentStudyBgMiddle = 2 //无圆角
    const val recentStudyBgBottom = 3 //下半圆
    const val recentStudyBgWhole = 4 //全圆

    const val purchasedFragmentTypeBought = 1 //正常VP
    const val purchasedFragmentTypeNewUser = 2 //兜底页

    const val refreshFromAllBought = 1 // 全部已购列表刷新
    const val refreshFromRecentStudy = 2 // 最近学习列表刷新
    const val refreshFromNewUser = 3 // 兜底页列表刷新

    /**
     * A process-wide flag held by this object. Nothing here resets it, so it keeps whatever value
     * a caller last wrote.
     */
    var bottomBannerCloseByUser: Boolean = false

    /**
     * Builds the description by bizType. For 3 and for any value other than 8, a formatted
     * resource string is fed periods and periods - notLearn, so periods 10 with notLearn 4 formats
     * with 10 and 6. For 8 the text is fixed. If periods or notLearn is null, the result stays
     * null. A null or empty result falls back to subTitle.
     */
    fun generateAllBoughtDesc(bizType: Int, periods: Int?, notLearn: Int?, subTitle: String?): CharSequence? {
        var charSequence: CharSequence? = null
        when(bizType){
            // bizType 3 uses its own string resource, read through resources rather than straight
            // from the context.
            3 -> {
                if (periods != null && notLearn != null) {
                    charSequence = StringUtils.fromHtml(BaseApplication.get().applicationContext.resources.getString(R.string.content_purchased_box_all_not,
                            periods, periods - notLearn))
                }
            }
            8 -> {
                charSequence = "已更新108个游戏"
            }
            else -> {
                if (periods != null && notLearn != null) {
                    charSequence = StringUtils.fromHtml(BaseApplication.get().applicationContext.getString(R.string.content_purchased_common_all_not,
                            periods, periods - notLearn))
                }
            }
        }
        // An empty result from fromHtml is treated like null, so subTitle is returned instead;
        // subTitle may itself be null.
        return if (charSequence != null && charSequence.isNotEmpty()) {
            charSequence
        } else {
            subTitle
        }
    }

    /**
     * Only the page name is set, and the result is never null despite the nullable return type.
     */
    fun generateExpoViewBuilder(): SyneTroExposureBean.Builder? {
        val builder: SyneTroExposureBean.Builder = SyneTroExposureBean.Builder()
        builder.setMicro_page_name("已购课程页")
        return builder
    }
    
    /**
     * desc    : app点击事件
     */
    fun appElementClickTracker(lesson_title: String?, lesson_id: String?, course_title: String?, course_id: String?, element_name: String) {
        val builder: CommonAppElementClickBean.Builder = CommonAppElementClickBean.Builder()
        builder.pageName("已购课程页").pageTitle("已购课程页")
            .elementName(element_name)
        // Each optional field is set only when it is non-null, so null arguments leave that field
        // unset on the builder.
        if (lesson_title != null) {
            builder.lessonTitle(lesson_title)
        }
        if (lesson_id != null) {
            builder.lessonId(lesson_id)
        }
        if (course_title != null) {
            builder.courseTitle(course_title)
        }
        if (course_id != null) {
            builder.courseId(course_id)
        }
        Tracker.App.appElementClick(builder)
    }

    /**
     * Reports a page view, using the same page string for both name and title.
     */
    fun appPageViewTracker() {
        val builder: CommonAppPageViewBean.Builder = CommonAppPageViewBean.Builder()
        builder.pageName("已购课程页")
            .pageTitle("已购课程页")
        Tracker.App.appPageView(builder)
    }

    /**
     * desc    : 浮窗点击
     */
    fun popupClickTracker(
        adId: String,
        adLink: String,
        elementName: String
    ) {
        // Popup events share a fixed popup type and position. The click event adds elementName,
        // which popupViewTracker does not send.
        val builder: CommonPopupClickBean.Builder = CommonPopupClickBean.Builder()
        builder.popupType("千人千面浮窗")
            .popupPosition("已购课程页")
            .adId(adId)
            .adLink(adLink)
            .elementName(elementName)
        Tracker.App.popupClick(builder)
    }

    /**
     * desc    : 浮窗曝光
     */
    fun popupViewTracker(
        adId: String,
        adLink: String
    ) {
        val builder: CommonPopupViewBean.Builder = CommonPopupViewBean.Builder()
        builder.popupType("千人千面浮窗")
            .popupPosition("已购课程页")
            .adId(adId)
            .adLink(adLink)
        Tracker.App.popupView(builder)
    }

}
