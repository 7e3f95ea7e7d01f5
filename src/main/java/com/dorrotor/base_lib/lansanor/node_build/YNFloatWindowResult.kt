/*
 * Builds a click-tracking YieldNodeBean for a float window's jump button and passes it to
 * record(). The two overloads differ only in isCleaner: one fixes it to false, the other takes it
 * from the caller.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.lansanor.YieldNodeBean

object YNFloatWindowResult {

    /**
     * 点击弹框的跳转按钮
     */
    fun recordFloatWindowNode(pageName1: String?, popType: String?, id: Long) {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = false
        nodeBean.nodeName = "${pageName1}_$popType"
        // The id is appended only when it is positive. For example, page "home", type "ad" and id
        // 5 give "home_ad_5", while id 0 gives "home_ad".
        if (id > 0) {
            nodeBean.nodeName = "${nodeBean.nodeName}_$id"
        }
        nodeBean.record()
    }

    fun recordFloatWindowNode(pageName1: String?, popType: String?, id: Long, clearNode: Boolean) {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = clearNode
        nodeBean.nodeName = "${pageName1}_$popType"
        if (id > 0) {
            nodeBean.nodeName = "${nodeBean.nodeName}_$id"
        }
        nodeBean.record()
    }
}
