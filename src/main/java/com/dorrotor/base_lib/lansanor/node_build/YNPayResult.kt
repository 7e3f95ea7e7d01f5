/*
 * Records a click on a recommended product at the bottom of the payment result page, building one
 * YieldNodeBean per click.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * --------------支付结果页面--------------
 */
object YNPayResult {
    /**
     * 底部推荐
     */
    fun recordRecommend(position: Int, recommendBean: AlgoGoodsRecommendBean) {
        val nodeBean = YieldNodeBean()
        // position is zero-based while cIndex is one-based, so the first card, at position 0,
        // records 1.
        nodeBean.cIndex = position + 1
        nodeBean.cName = "支付结果为你推荐"
        nodeBean.cType = "支付结果为你推荐"
        nodeBean.pageName = "商品支付结果页"
        nodeBean.goodsId = recommendBean.goodsId
        nodeBean.goodsName = recommendBean.name
        nodeBean.t = System.currentTimeMillis()
        nodeBean.pageType = "支付结果页"
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = false
        // The algorithm id is added only when it is positive. With algoId 0 the name keeps its
        // trailing underscore and nothing follows it.
        nodeBean.nodeName = if (recommendBean.algoId > 0) {
            "底部商品推荐_${recommendBean.algoId}"
        } else {
            "底部商品推荐_"
        }
        nodeBean.record()
    }
}
