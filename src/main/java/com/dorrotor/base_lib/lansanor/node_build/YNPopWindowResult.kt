/*
 * Builds a click node for a pop-up's jump button and records it. The name joins the page, the
 * pop-up type and, when it is positive, the id, as in page_type_12.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.lansanor.YieldNodeBean

object YNPopWindowResult {

    /**
     * 点击弹框的跳转按钮
     */
    fun recordPopWindowNode(pageName1: String?, popType: String?, id: Long) {
        val nodeBean = YieldNodeBean()
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = false
        nodeBean.nodeName = "${pageName1}_$popType"
        if (id > 0) {
            nodeBean.nodeName = "${nodeBean.nodeName}_$id"
        }
        nodeBean.record()
    }

    /**
     * 点击弹框的跳转按钮
     */
    fun recordPopWindowNode(pageName1: String?, popType: String?, id: Long, clearNode: Boolean) {
        // Unlike the three-argument overload, this one also sets pageName and pageType, both to
        // the page name, and lets the caller choose isCleaner.
        val nodeBean = YieldNodeBean()
        nodeBean.pageName = pageName1
        //时间要更新.
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageType = pageName1
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = clearNode
        nodeBean.nodeName = "${pageName1}_$popType"
        if (id > 0) {
            nodeBean.nodeName = "${nodeBean.nodeName}_$id"
        }
        nodeBean.record()
    }
}
