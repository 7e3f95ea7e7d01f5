/*
 * Records navigation events that are not tied to one content page: splash-screen clicks, bottom
 * tab switches, page icon clicks, push openings and re-entries into a page. Each public method
 * creates one YieldNodeBean, sets the current time and a node name, and calls record(). Tab and
 * push records set isCleaner to true. Re-entry sets it to false, and the splash and icon methods
 * leave it as constructed.
 */
package com.dorrotor.base_lib.lansanor.node_build

import android.text.TextUtils
import com.dorrotor.base_lib.lansanor.YieldNodeBean

object YNResourceResult {

    /**
     * 辅食大全tab的key
     */
    const val FUSHI_HOME = "fushihome"

    /**
     * 记录开机屏点击
     */
    fun recordSplashAdNode(id: Long) {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageReferType = ""
        // The id is appended unconditionally, so id 0 still produces a name ending in _0.
        nodeBean.nodeName = "开机屏_$id"
        nodeBean.record()
    }

    /**
     * 记录点击tab
     */
    fun recordTabNode(selectTabKey: String) {
        // Keys not listed here record nothing. Both tab_me and tab_me_micro map to the same node
        // name.
        when (selectTabKey) {
            "tab_parentChannel" -> {
                recordTabNodeInner("育儿百科tab")
            }
            "tab_box" -> {
                recordTabNodeInner("年糕盒子tab")
            }
            "tab_home" -> {
                recordTabNodeInner("首页tab")
            }
            "tab_mall" -> {
                recordTabNodeInner("商城tab")
            }
            "tab_me" -> {
                recordTabNodeInner("我的tab")
            }
            "tab_course" -> {
                recordTabNodeInner("已购课程tab")
            }
            FUSHI_HOME -> {
                recordFuShiTabNodeInner("育儿百科页-辅食大全")
            }
            "tab_me_micro" -> {
                recordTabNodeInner("我的tab")
            }
            "tab_shopCart" -> {
                //tab - 购物车 - 购物车页
                recordTabNodeInner("购物车tab", "购物车页")
            }
            "tab_channelColumn" -> {
                recordTabNodeInner("辅食百科类目tab")
            }
        }

    }

    /**
     * pageName defaults to empty and is written only when non-empty, so all tabs except the cart
     * leave the bean's pageName as constructed.
     */
    private fun recordTabNodeInner(nodeName: String, pageName: String = "") {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.isCleaner = true
        nodeBean.nodeName = nodeName
        if (!TextUtils.isEmpty(pageName))
            nodeBean.pageName = pageName
        nodeBean.record()
    }

    private fun recordFuShiTabNodeInner(nodeName: String) {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.isCleaner = true
        nodeBean.nodeName = nodeName
        nodeBean.record()
    }

    /**
     * 记录页面icon点击
     */
    fun recordCommonIconNode(pageName1: String, iconName: String) {
        val nodeBean = YieldNodeBean()
        nodeBean.pageName = pageName1
        nodeBean.t = System.currentTimeMillis()
        // The name ends with the icon name followed by the literal text icon, so page P and icon
        // Share give P_Shareicon.
        nodeBean.nodeName = "${pageName1}_${iconName}icon"
        nodeBean.record()
    }

    /**
     * 推送的触发和跳出路径
     * @param title 推送标题
     */
    fun recordPushNode(title: String) {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = true
        nodeBean.nodeName = "推送_$title"
        nodeBean.record()
    }


    /**
     * 已购课程/年糕盒子-再次打开
     * @param pageName1 页面名称
     * @param from，例如年糕盒子点击首页，点击商城
     */
    fun recordReNew(pageName1: String, from: String) {
        val nodeBean = YieldNodeBean()
        nodeBean.pageName = pageName1
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageType = pageName1
        nodeBean.pageId = ""
        nodeBean.isCleaner = false
        nodeBean.nodeName = from
        nodeBean.record()
    }
}
