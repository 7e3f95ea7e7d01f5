/*
 * Records a click on the top shopping-cart button of the mall home page as a single micro-page
 * node. Its refer type is the mall home page and its component index is 1.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 首页商城模块
 */
object YNHomeMall {

    /**
     * 页面顶部的购物车按钮
     * @param pageName 名称
     * @param pageId 页面id
     */
    fun recordTopShopCartClick(pageName: String?, pageId: String?) {
        val nodeBean = YieldNodeBean()
        nodeBean.pageId = pageId
        nodeBean.pageName = pageName
        nodeBean.nodeName = "顶部购物车按钮"
        nodeBean.pageType = "微页面"
        nodeBean.pageReferType = "电商首页"
        nodeBean.isCleaner = false
        nodeBean.t = System.currentTimeMillis()
        nodeBean.cIndex = 1
        nodeBean.cType = "顶部购物车按钮"
        nodeBean.record()
    }
}
