/*
 * Records page-level trace nodes such as page entry, launch screen, push click, icon click and tab
 * switch. Each method fills a new YieldNodeBean with the current time and a node name built from
 * its arguments, then calls record(). Push clicks and the cleaned-node methods set isCleaner to
 * true, while entries set it to false. trackTabSelect maps tab keys onto the two cleaned-node
 * methods.
 */
package app.trace

import android.text.TextUtils
import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 页面级别位点埋点工具类
 * 负责处理页面生命周期和基础交互的位点统计
 */
object PageTracker {

    /**
     * 页面入口
     * @param pageName1 页面名称
     * @param from 入口名称
     */
    fun trackPageEntry(pageName1: String?, from: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName1
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = pageName1
        yieldNodeBean.pageId = ""
        yieldNodeBean.isCleaner = false
        // The node name is the entry source, not the page; the page name goes into both pageName
        // and pageType.
        yieldNodeBean.nodeName = from
        yieldNodeBean.record()
    }

    /**
     * 开机屏位点
     */
    fun trackLaunchScreen(time: Long) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageReferType = ""
        // The time is appended as is: 1500 gives "开机屏_1500".
        yieldNodeBean.nodeName = "开机屏_$time"
        yieldNodeBean.record()
    }

    /**
     * 推送点击
     * @param title 推送标题
     */
    fun trackPushClick(title: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.isCleaner = true
        yieldNodeBean.nodeName = "推送_$title"
        yieldNodeBean.record()
    }

    /**
     * 图标点击
     * @param pageName1 页面名称
     * @param iconName 图标名称
     */
    fun trackIconClick(pageName1: String, iconName: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName1
        yieldNodeBean.t = System.currentTimeMillis()
        // For example, page "home" with icon "search" gives "home_searchicon".
        val nodeName = "${pageName1}_${iconName}icon"
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }

    /**
     * 需要清洗的位点
     *
     * @param nodeName     位点名称nodeName
     */
    fun trackCleanedNode(nodeName: String?) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.isCleaner = true
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }

    /**
     * 需要清洗的位点，可附带页面名称
     *
     * @param nodeName     位点名称nodeName
     * @param pageName     位点名称pageName，为空时不设置
     */
    fun trackCleanedNodeWithPage(nodeName: String?, pageName: String? = "") {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.isCleaner = true
        yieldNodeBean.nodeName = nodeName
        // TextUtils.isEmpty treats null and "" alike, so the default argument leaves pageName
        // unset.
        if (!TextUtils.isEmpty(pageName)) {
            yieldNodeBean.pageName = pageName
        }
        yieldNodeBean.record()
    }

    /**
     * tab切换
     * @param selectTabKey tab标识
     */
    fun trackTabSelect(selectTabKey: String) {
        // Unknown keys record nothing. Both "tab_me" keys record the same node, only the
        // shopping-cart key also sets a page name, and "fushihome" goes through trackCleanedNode
        // with no page.
        when (selectTabKey) {
            "tab_home" -> trackCleanedNodeWithPage("首页tab")
            "tab_channelColumn" -> trackCleanedNodeWithPage("辅食百科类目tab")
            "tab_parentChannel" -> trackCleanedNodeWithPage("育儿百科tab")
            "tab_course" -> trackCleanedNodeWithPage("已购课程tab")
            "tab_box" -> trackCleanedNodeWithPage("年糕盒子tab")
            "tab_mall" -> trackCleanedNodeWithPage("商城tab")
            "tab_shopCart" -> trackCleanedNodeWithPage("购物车tab", "购物车页")
            "tab_goods_category_page" -> trackCleanedNodeWithPage("分类页tab")
            "tab_me" -> trackCleanedNodeWithPage("我的tab")
            "tab_me_micro" -> trackCleanedNodeWithPage("我的tab")     // 微页面的我的tab
            "fushihome" -> trackCleanedNode("育儿百科页-辅食大全")
        }
    }
}
