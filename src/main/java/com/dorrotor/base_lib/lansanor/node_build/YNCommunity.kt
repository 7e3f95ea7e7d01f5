/*
 * Each function builds a new YieldNodeBean, fills its page and node fields, stamps the current
 * time and calls record().
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * ------------社区模块------------
 */
object YNCommunity {

    /**
     * 进入社区页面（nodeName 如 "社区主页_发现"）
     */
    fun recordEnterNode(nodeName: String?) {
        val yieldNodeBean = YieldNodeBean()
        // The page fields are fixed to the community home page, and only nodeName and cName vary,
        // both taking the same argument.
        yieldNodeBean.pageName = "社区主页"
        yieldNodeBean.pageType = "社区主页"
        yieldNodeBean.pageReferType = "社区主页"
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.cName = nodeName
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.record()
    }

    /**
     * 帖子详情页里的商品（isBody：正文内的商品，否则为商品列表弹窗）
     */
    fun recordGoodsOfPostPage(postTitle: String?, postId: Long?, isBody: Boolean) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = postTitle
        // A null postId leaves pageId null rather than the text "null", because ?. skips toString.
        yieldNodeBean.pageId = postId?.toString()
        yieldNodeBean.pageType = "帖子详情页"
        // cName and pageReferType are not set here, so they keep whatever defaults YieldNodeBean
        // gives them.
        yieldNodeBean.nodeName = if (isBody) "帖子详情页_正文商品" else "帖子详情页_商品列表"
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.record()
    }
}
