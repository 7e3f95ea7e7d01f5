/*
 * Wraps app.exposure2.Tracker for the early-education pages. Each member either returns one of the
 * fixed page, module or channel texts, or builds a common share, page-view, element-click or popup
 * bean and sends it. Most entry points are aliases of a few workers: track(page, module, url,
 * channel), trackPageView(page, title), trackClick(page, pageTitle, element) and the four-argument
 * trackPopupClick. Changing a worker therefore changes all of its aliases. In each sending method,
 * any Exception raised while building or sending is caught and only its stack trace printed, so
 * the caller never learns that an event was lost.
 */
package tracker

import app.exposure2.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean

/**
 * Sensors tracking of the early-education ("早教学习") pages: page views, element clicks,
 * popups and shares, sent through app.exposure2.Tracker. Page, module and share-channel names
 * are the fixed texts the pages report. Tracking never throws into the caller.
 */
object AnalyticsTracker {
    const val PAGE_NAME = "早教学习"
    const val MODULE_NAME = "早教学习主页"
    const val CHANNEL_WECHAT = "微信好友"
    const val CHANNEL_MOMENTS = "朋友圈"
    const val CHANNEL_SAVE = "保存图片"
    const val CHANNEL_COPY_LINK = "复制链接"
    const val CHANNEL_POST = "发帖"

    /** The same tracker, under the names callers reach it by. */
    @JvmStatic val context: AnalyticsTracker get() = this
    @JvmStatic val instance: AnalyticsTracker get() = this
    @JvmStatic val tracker: AnalyticsTracker get() = this
    @JvmStatic val listener: AnalyticsTracker get() = this

    /**
     * Both page getters return PAGE_NAME; only the two id getters differ, each returning its own
     * fixed text.
     */
    @JvmStatic val sourcePage: String get() = PAGE_NAME
    @JvmStatic val sourcePageId: String get() = "早教活动页"
    @JvmStatic val invitePage: String get() = PAGE_NAME
    @JvmStatic val invitePageId: String get() = "早教邀请页"
    /**
     * The share sources reuse the channel constants, so they always equal what the matching
     * channel functions return.
     */
    @JvmStatic val shareFriendSource: String get() = CHANNEL_WECHAT
    @JvmStatic val shareMomentsSource: String get() = CHANNEL_MOMENTS
    @JvmStatic val copyLinkSource: String get() = CHANNEL_COPY_LINK

    /**
     * The page getters return PAGE_NAME, but getPageSource and getPageTitle below return
     * MODULE_NAME despite their names.
     */
    @JvmStatic fun currentPage(): String = PAGE_NAME
    @JvmStatic fun pageName(): String = PAGE_NAME
    @JvmStatic fun getPageName(): String = PAGE_NAME
    @JvmStatic fun currentModule(): String = MODULE_NAME
    @JvmStatic fun moduleName(): String = MODULE_NAME
    @JvmStatic fun getPageSource(): String = MODULE_NAME
    @JvmStatic fun getPageTitle(): String = MODULE_NAME

    /**
     * Every WeChat-named function returns the friend channel. Moments, save, copy link and post
     * each have one constant of their own.
     */
    @JvmStatic fun shareSessionEvent(): String = CHANNEL_WECHAT
    @JvmStatic fun getWeChatChannel(): String = CHANNEL_WECHAT
    @JvmStatic fun getWechatShareChannel(): String = CHANNEL_WECHAT
    @JvmStatic fun wxShareChannel(): String = CHANNEL_WECHAT
    @JvmStatic fun channelFriend(): String = CHANNEL_WECHAT
    @JvmStatic fun shareMomentsEvent(): String = CHANNEL_MOMENTS
    @JvmStatic fun getMomentsChannel(): String = CHANNEL_MOMENTS
    @JvmStatic fun getMomentsShareChannel(): String = CHANNEL_MOMENTS
    @JvmStatic fun pyShareChannel(): String = CHANNEL_MOMENTS
    @JvmStatic fun channelMoments(): String = CHANNEL_MOMENTS
    @JvmStatic fun saveEvent(): String = CHANNEL_SAVE
    @JvmStatic fun getSaveChannel(): String = CHANNEL_SAVE
    @JvmStatic fun channelCopyLink(): String = CHANNEL_COPY_LINK
    @JvmStatic fun channelPost(): String = CHANNEL_POST

    /** A share from a page: page, module, the shared link (may be empty) and the channel. */
    @JvmStatic
    fun track(page: String?, module: String?, url: String?, channel: String?) {
        try {
            // A null page, module, link or channel each becomes an empty field, so all four are
            // always set.
            Tracker.trackShare(
                CommonShareBean.Builder()
                    .columnName(page ?: "")
                    .position(module ?: "")
                    .shareUrl(url ?: "")
                    .shareMethod(channel ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both names send the same share event as track; nothing in the bean marks it as a click.
     */
    @JvmStatic
    fun trackShare(page: String?, module: String?, url: String?, channel: String?) = track(page, module, url, channel)

    @JvmStatic
    fun trackShareClick(page: String?, module: String?, url: String?, channel: String?) = track(page, module, url, channel)

    /** A page (or popup) shown under the early-education page. */
    @JvmStatic
    fun track(title: String?) = trackPageView(PAGE_NAME, title)

    /**
     * The one-argument page-view names all fix the page to PAGE_NAME and pass only the title.
     */
    @JvmStatic
    fun trackPage(title: String?) = trackPageView(PAGE_NAME, title)

    @JvmStatic
    fun trackPageView(title: String?) = trackPageView(PAGE_NAME, title)

    @JvmStatic
    fun trackExpose(title: String?) = trackPageView(PAGE_NAME, title)

    @JvmStatic
    fun trackPageView(page: String?, title: String?) {
        // The two nulls are handled differently: a null page falls back to PAGE_NAME, but a null
        // title becomes empty. For example, trackPageView(null, null) sends PAGE_NAME with an
        // empty title.
        try {
            Tracker.trackPageView(
                CommonAppPageViewBean.Builder()
                    .pageName(page ?: PAGE_NAME)
                    .pageTitle(title ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The page of a content source, by its id. */
    @JvmStatic
    fun trackSource(sourceId: String?) {
        try {
            // Unlike trackPageView, this sets the page id from the source and leaves the title
            // unset.
            Tracker.trackPageView(
                CommonAppPageViewBean.Builder()
                    .pageName(PAGE_NAME)
                    .pageId(sourceId ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In this form the first argument is the page title, not the page name; the page is always
     * PAGE_NAME.
     */
    @JvmStatic
    fun trackClick(pageTitle: String?, element: String?) = trackClick(PAGE_NAME, pageTitle, element)

    @JvmStatic
    fun trackClick(page: String?, pageTitle: String?, element: String?) {
        try {
            // As with page views, a null page falls back to PAGE_NAME, while a null title or
            // element becomes empty.
            Tracker.trackAppElementClick(
                CommonAppElementClickBean.Builder()
                    .pageName(page ?: PAGE_NAME)
                    .pageTitle(pageTitle ?: "")
                    .elementName(element ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackCourseClick(page: String?, pageTitle: String?, courseTitle: String?) {
        try {
            // The element name is always the fixed course text, and the clicked course goes into
            // courseTitle.
            Tracker.trackAppElementClick(
                CommonAppElementClickBean.Builder()
                    .pageName(page ?: PAGE_NAME)
                    .pageTitle(pageTitle ?: "")
                    .elementName("课程")
                    .courseTitle(courseTitle ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A tap on an audio item of a music list opened from the given page. */
    @JvmStatic
    fun onAppLearnAudioClickEvent(entryPageName: String?, title: String?) = trackClick(PAGE_NAME, entryPageName, title)

    @JvmStatic
    fun trackPopupView(courseId: String?, popupTitle: String?, courseName: String?) {
        try {
            // The popup title fills both pageTitle and popupType. The course name goes into
            // elementName and the course id into groupId.
            Tracker.trackPopupView(
                CommonPopupViewBean.Builder()
                    .pageTitle(popupTitle ?: "")
                    .popupType(popupTitle ?: "")
                    .elementName(courseName ?: "")
                    .groupId(courseId ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The course id and name are passed as null, so the popup title also becomes the page title
     * and elementId is empty.
     */
    @JvmStatic
    fun trackPopupClick(popupTitle: String?, button: String?) = trackPopupClick(null, popupTitle, null, button)

    @JvmStatic
    fun trackPopupClick(courseId: String?, popupTitle: String?, courseName: String?, button: String?) {
        try {
            // pageTitle prefers the course name, then the popup title, then empty. For example,
            // trackPopupClick("A", "OK") sends pageTitle and popupType "A", elementName "OK" and
            // an empty elementId.
            Tracker.trackPopupClick(
                CommonPopupClickBean.Builder()
                    .pageTitle(courseName ?: popupTitle ?: "")
                    .popupType(popupTitle ?: "")
                    .elementName(button ?: "")
                    .elementId(courseId ?: "")
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
