/*
 * Records clicks inside micro-page components. The caller fills a MicroNodeClickInfo with
 * positions, the component bean and the clicked item. recordMicroNodeClick copies these into a
 * YieldNodeBean, adds goods data through wrapperGoodsInfo and a refer type through
 * buildPageReferType, then calls record(). Any exception raised while building or recording is
 * printed instead of reaching the caller.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.synetro.IMicroNodeBean
import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.synetro.MicroGroupBean
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * ------------微页面模块------------
 */
object YNSyneTro {

    /**
     * 页面顶部的购物车按钮
     * @param pageName 名称
     * @param pageId 页面id
     */
    fun recordTopShopCartClick(pageName: String, pageId: String) {
        val nodeBean = YieldNodeBean()
        nodeBean.pageId = pageId
        nodeBean.pageName = pageName
        nodeBean.nodeName = "顶部购物车按钮"
        nodeBean.pageType = "微页面"
        nodeBean.pageReferType = ""
        nodeBean.isCleaner = false
        nodeBean.t = System.currentTimeMillis()
        nodeBean.cIndex = 1
        nodeBean.cType = "顶部购物车按钮"
        nodeBean.record()
    }

    /**
     * 各个中间位的点击，提交埋点。
     */
    fun recordMicroNodeClick(nodeClickInfo: MicroNodeClickInfo?) {
        // The outer try also covers record(), so a failure there is printed rather than thrown.
        try {
            val nodeBean = YieldNodeBean()
            var componentBean: BaseMicroComponentBean? = nodeClickInfo?.componentBean
            nodeBean.cTop = nodeClickInfo?.adapterTop
            nodeBean.cIndex = nodeClickInfo?.cIndex
            nodeBean.sIndex = nodeClickInfo?.sIndex
            nodeBean.secondSindex = nodeClickInfo?.secondSindex

            nodeBean.cIndexBackground = componentBean?.trackFloorIndex
            nodeBean.cType = componentBean?.type
            nodeBean.cName = componentBean?.trackerAlias
            nodeBean.t = System.currentTimeMillis()
            // wrapperGoodsInfo writes only the goods fields, so running it before the page fields
            // are set overwrites nothing.
            wrapperGoodsInfo(nodeBean, nodeClickInfo?.nodeBean)
            // testId and testStatus are assigned only when present, so null values keep whatever
            // the bean already held.
            componentBean?.testId?.let {
                nodeBean.testId = it
            }
            componentBean?.testStatus?.let {
                nodeBean.testStatus = it
            }
            //-----页面信息----
            nodeBean.nodeName = componentBean?.trackerAlias ?: ""
            nodeBean.pageId = componentBean?.syneTroId.toString()
            nodeBean.pageName = nodeClickInfo?.pageName
            nodeBean.pageType = "微页面"
            // The source page's numeric type becomes a text label. For example, 3 gives the mall
            // home label and 5 gives an empty string.
            nodeBean.pageReferType = buildPageReferType(nodeClickInfo?.pageType)
            nodeBean.isCleaner = false

            try {
                nodeBean.cId = componentBean?._t?.toLongOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            nodeBean.record()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 电商组件的信息，补充商品id和名称.
     */
    private fun wrapperGoodsInfo(node: YieldNodeBean?, iMicroNode: IMicroNodeBean?) {
        // Nothing is written when either argument is null.
        if (node == null || iMicroNode == null) return
        try {
            // Only these two bean kinds supply goods data. Any other IMicroNodeBean leaves the
            // goods fields unset.
            when (iMicroNode) {
                is MicroGoodsBean -> {
                    node.goodsId = iMicroNode.goodsId
                    node.goodsName = iMicroNode.title1
                    //没有title1时取 name.
                    if (node.goodsName.isNullOrBlank()) {
                        node.goodsName = iMicroNode.name
                    }
                    // An AllTypeGoodsBean that is also a MicroGoodsBean additionally reports its
                    // exposure commodity type as text.
                    if (iMicroNode is AllTypeGoodsBean) {
                        node.commodityType = iMicroNode.getExposureCommodityType().toString()
                    }
                }
                is MicroGroupBean -> {
                    // Group items take only the id and title1, with no fallback to name.
                    node.goodsId = iMicroNode.goodsId
                    node.goodsName = iMicroNode.title1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 页面类型转化.
     */
    private fun buildPageReferType(pageType: Int?): String {
        try {
            // Only 1, 3 and 12 have labels. Any other value, including null, maps to an empty
            // string.
            return when (pageType) {
                1 -> {
                    "APP首页"
                }
                3 -> {
                    "电商首页"
                }
                12 -> {
                    "我的页面"
                }
                else -> {
                    ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
