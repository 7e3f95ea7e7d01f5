/*
 * Sends analytics events for the early education home page through Tracker.CommonTracker, building
 * one bean per event. Each event's page title or position switches between purchased and
 * not-purchased labels by the isBuySuc flag, so callers pass the user's purchase state on every
 * call.
 */
package learn.callback

import app.exposure2.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean

/**
 * 早教主页埋点工具类
 */
object EarlyEducationTracker {

    private const val PAGE_NAME = "早教主页"

    /**
     * Shared by all three events so the purchased label stays consistent across click, share and
     * view events.
     */
    private fun getElementPrefix(isBuySuc: Boolean): String {
        return if (isBuySuc) "早教主页-已购" else "早教主页-未购"
    }

    /**
     * 元素点击埋点
     * @param isBuySuc 是否已购用户
     * @param elementName 元素标识
     */
    fun trackElementClick(isBuySuc: Boolean, elementName: String) {
        CommonAppElementClickBean.Builder()
            .pageName(PAGE_NAME)
            .pageTitle(getElementPrefix(isBuySuc))
            .elementName(elementName)
            .let { Tracker.CommonTracker.trackElementClickBuilder(it) }
    }

    /**
     * 商品分享埋点
     * @param isBuySuc 是否已购用户
     * @param shareUrl 分享URL
     * @param shareMethod 分享方式
     */
    fun trackShareCommodity(isBuySuc: Boolean, shareUrl: String?, shareMethod: String) {
        CommonShareCommodityBean.Builder().apply {
            businessLine("早教")
            columnName("早教分享")
            position(getElementPrefix(isBuySuc))
            shareMethod(shareMethod)
            // A null or empty URL leaves the field unset rather than sending an empty value.
            if (!shareUrl.isNullOrEmpty()) shareUrl(shareUrl)
        }.let { Tracker.CommonTracker.trackShareCommodityBuilder(it) }
    }

    /**
     * 页面浏览埋点
     * @param isBuySuc 是否已购用户
     */
    fun trackPageView(isBuySuc: Boolean) {
        CommonAppPageViewBean.Builder()
            .pageName(PAGE_NAME)
            .pageTitle(getElementPrefix(isBuySuc))
            .let { Tracker.CommonTracker.trackPageViewBuilder(it) }
    }
}
