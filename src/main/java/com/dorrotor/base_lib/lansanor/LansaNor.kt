/*
 * Keeps an ordered trail of page nodes in a singleton and turns it into one attribution report
 * when a trade completes. recordNode appends nodes as the user moves through pages, and
 * reverseLastNode or clearNodes trim the trail. recordGoPay keeps a separate pay-source bean.
 * trackLansaNor reads the trail (first and last "微页面" nodes, the latest node of each refer type,
 * and the last two nodes) together with the trade and the pay-source bean. It then fills a
 * LansaNorBean, hands it to Tracker.App.yieldTrack and empties the trail. The trail and the
 * pay-source bean are shared state across all callers, so what is reported depends on the order of
 * the record calls before trackLansaNor.
 */
package com.dorrotor.base_lib.lansanor

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.utils.TimeFormatterUtils

object LansaNor {

    /**
     * Oldest node first: recordNode appends at the end, so "last" always means most recent. The
     * list is emptied only by clearNodes or by a report that succeeds.
     */
    private var nodes: ArrayList<YieldNodeBean> = arrayListOf()

    fun recordNode(node: YieldNodeBean?) {
        // A null node is ignored and leaves the trail unchanged.
        node ?: return

        // Only an explicit true purges; null or false just appends. The purge drops every earlier
        // node whose pageReferType is a refer type, so the refer lookups in trackLansaNor see only
        // refer nodes recorded from this node on.
        if (node.isCleaner == true) {
            try {
                //剔除参考页面节点
                nodes.removeAll(nodes.filter { YieldPageReferType.isRefer(it.pageReferType) }
                    .toSet())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // The cleaner node is appended after the purge, so it stays in the trail even if it is
        // itself a refer node.
        nodes.add(node)
    }

    /**
     * Undoes the most recent recordNode. On an empty trail it does nothing.
     */
    fun reverseLastNode() {
        //删除最后一个Node
        try {
            if (nodes.isNotEmpty()) {
                nodes.removeAt(nodes.lastIndex)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears only the trail; goPayBean keeps its value.
     */
    fun clearNodes() {
        nodes.clear()
    }

    //======================订单信息========================
    private var goPayBean: YieldGoPayBean? = null

    /**
     * Each call overwrites the previous bean, and passing null clears it. trackLansaNor reads it
     * only for trades that are not of the four special kinds.
     */
    fun recordGoPay(goPayBean: YieldGoPayBean?) {
        this.goPayBean = goPayBean
    }

    fun trackLansaNor(trade: TradeDetailBean?) {
        // With no nodes nothing is reported, even when a trade is passed, and goPayBean is left as
        // it is.
        if (nodes.isEmpty()) {
            return
        }
        // Any exception jumps to the catch, so no report is sent and the trail is not cleared.
        try {
            //归因数据
            val lansaNorBean = LansaNorBean()

            //start节点
            val startMicroNode = nodes.find { it.pageType == "微页面" }
            //end节点
            val endMicroNode = nodes.findLast { it.pageType == "微页面" }
            //refer节点
            val referMallHomeNode = nodes.findLast { YieldPageReferType.isMallHome(it.pageReferType) }
            // Each lookup takes the latest node of its own refer type, so a node of one type does
            // not hide older nodes of another type.
            val referFushiHomeNode = nodes.findLast { YieldPageReferType.isFuShiHome(it.pageReferType) }
            val referPurchasedKnowledgeNode = nodes.findLast { YieldPageReferType.isPurchasedKnowledge(it.pageReferType) }
            val referAppHomeNode = nodes.findLast { YieldPageReferType.isAppHome(it.pageReferType) }
            val referMePageNode = nodes.findLast { YieldPageReferType.isMePage(it.pageReferType) }

            //数据封装
            wrapperStartNode(startMicroNode, lansaNorBean)
            // Later calls overwrite refer_commodity_type whenever their node is non-null, even
            // with a null commodityType. The non-null node wrapped last sets it, in the order
            // MePage, AppHome, PurchasedKnowledge, FuShi, MallHome.
            wrapperReferNode(referMallHomeNode, lansaNorBean)
            wrapperReferNode(referFushiHomeNode, lansaNorBean)
            wrapperReferNode(referPurchasedKnowledgeNode, lansaNorBean)
            wrapperReferNode(referAppHomeNode, lansaNorBean)
            wrapperReferNode(referMePageNode, lansaNorBean)
            // With only one "微页面" node, the start and end sections are filled from the same node.
            wrapperEndNode(endMicroNode, lansaNorBean)

            //最近一次。页面（商品）
            val finalYieldAttributionNode: YieldNodeBean? = nodes.lastOrNull()
            //倒数第二个节点
            val yieldEntrancePageNode: YieldNodeBean? = nodes.getOrNull(nodes.size - 2)

            // 交易数据（交易数据为空时不做任何处理）
            trade?.apply {
                //商品数量
                val commodityCount = trade.orders?.sumOf { order -> order.itemNum.toInt() }
                // The count is null when orders is null and 0 when orders is empty. For example,
                // orders with itemNum 2 and 3 give 5, stored in both count fields.
                lansaNorBean.end_commodity_count = commodityCount
                // Further down, payment is divided by 100.0f, so 1999 becomes 19.99f and a null
                // payment gives 0f. When trade itself is null, this whole block is skipped, but
                // the report is still sent with the node data.
                lansaNorBean.commodity_num = commodityCount

                // 订单信息
                lansaNorBean.trade_id = tradeId.toString()

                // 支付金额（以元为单位）
                lansaNorBean.trade_totalPrice = (payment ?: 0L) / 100.0f

                // 支付状态
                lansaNorBean.trade_state = "支付成功"

                // 下单用的主体 id
                lansaNorBean.mall_id = mallId.toString()

                // These four trade kinds always get "商详页产出", whatever goPayBean holds.
                if (isPelroRiaTrade || isKnowledgeTrade || isMathGameTrade || isMathBoxTrade) {
                    lansaNorBean.pageyield_attribution = "商详页产出"
                } else {
                    //商品跳转来源
                    if (goPayBean?.pageName != null) {
                        // For example, pageName "X" gives "X产出".
                        lansaNorBean.pageyield_attribution = "${goPayBean?.pageName}产出"
                    } else {
                        lansaNorBean.pageyield_attribution = "商详页产出"
                    }
                }
            }

            //--------------------------------------------------------------
            //进入最终归因页面
            lansaNorBean.entranceFinalYieldAttributionPage = if (yieldEntrancePageNode?.isSyneTro() == true) {
                "${yieldEntrancePageNode.pageName}_${yieldEntrancePageNode.nodeName}"
            } else {
                // The entrance is the second-to-last node. With a single node, getOrNull(-1) gives
                // null and the field becomes "". With isSyneTro true, pageName "A" and nodeName
                // "B" give "A_B".
                yieldEntrancePageNode?.nodeName ?: ""
            }

            //最终归因业务类型
            lansaNorBean.finalYieldAttributionBusinessType = finalYieldAttributionNode?.pageType

            //最终归因页面名称
            lansaNorBean.finalYieldAttributionPageName = finalYieldAttributionNode?.pageName

            //最终归因页面1级ID
            lansaNorBean.finalYieldAttributionPageId = finalYieldAttributionNode?.pageId

            //离开最终归因页面
            lansaNorBean.leaveFinalYieldAttributionPage = finalYieldAttributionNode?.nodeName

            //上报
            Tracker.App.yieldTrack(lansaNorBean)

            //数据清空
            clearNodes()
        } catch (e: Exception) {
            // Nodes stay recorded after a failure, so a later call reports them together with any
            // nodes added since.
            e.printStackTrace()
        }
    }

    //包装start节点
    private fun wrapperStartNode(startNode: YieldNodeBean?, lansaNorBean: LansaNorBean) {
        startNode?.apply {
            // find and findLast already matched on pageType, so this check only passes nodes that
            // were selected that way.
            if (this.pageType == "微页面") {
                //微页面的出生点
                lansaNorBean.start_cType = this.cType
                lansaNorBean.start_cname = this.cName
                // Missing component numbers become -1 and a missing sIndex becomes 0. The same
                // defaults are used in the refer and end wrappers.
                lansaNorBean.start_cIndex = this.cIndex ?: -1
                lansaNorBean.start_cIndex_background = this.cIndexBackground ?: -1
                lansaNorBean.start_cId = this.cId ?: -1L
                lansaNorBean.start_cTop = this.cTop ?: -1
                lansaNorBean.start_sIndex = this.sIndex ?: 0
                // A null timestamp is formatted as 0, not left empty.
                lansaNorBean.start_t = TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0)
                lansaNorBean.start_pageId = this.pageId
                lansaNorBean.start_test_id = this.testId

                //微页面出生时存储的商品信息
                lansaNorBean.start_commodity_id = this.goodsId
                lansaNorBean.start_commodity_name = this.goodsName
            }
        }
    }

    //包装refer节点
    private fun wrapperReferNode(referNode: YieldNodeBean?, lansaNorBean: LansaNorBean) {
        referNode?.apply {
            // The branches are tried in the order MallHome, AppHome, MePage, FuShi,
            // PurchasedKnowledge, and only the first match fills its fields. A node matching none
            // of them still sets refer_commodity_type below.
            if (YieldPageReferType.isMallHome(this.pageReferType)) {
                //商城属性
                lansaNorBean.refer_cType = this.cType
                lansaNorBean.refer_cname = this.cName
                lansaNorBean.refer_cIndex = this.cIndex ?: -1
                lansaNorBean.refer_cIndex_background = this.cIndexBackground ?: -1
                lansaNorBean.refer_cId = this.cId ?: -1L
                lansaNorBean.refer_cTop = this.cTop ?: -1
                lansaNorBean.refer_sIndex = this.sIndex ?: 0
                lansaNorBean.refer_t =
                    TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0)
                lansaNorBean.refer_test_id = this.testId
                lansaNorBean.refer_pageId = this.pageId

                //选购的商品
                lansaNorBean.refer_commodity_id = this.goodsId  //商品ID
                lansaNorBean.refer_commodity_name = this.goodsName //商品名称
            } else if (YieldPageReferType.isAppHome(this.pageReferType)) {
                //APP属性
                lansaNorBean.refer_cType_APP = this.cType
                lansaNorBean.refer_cname_APP = this.cName
                lansaNorBean.refer_cIndex_APP = this.cIndex ?: -1
                lansaNorBean.refer_cIndex_background_APP = this.cIndexBackground ?: -1
                lansaNorBean.refer_cId_APP = this.cId ?: -1L
                lansaNorBean.refer_cTop_APP = this.cTop ?: -1
                lansaNorBean.refer_sIndex_APP = this.sIndex ?: 0
                lansaNorBean.refer_secondSindex_APP = this.secondSindex ?: 0
                lansaNorBean.refer_t_APP =
                    TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0L)
                lansaNorBean.refer_test_id_APP = this.testId
                lansaNorBean.refer_pageId_APP = this.pageId

                //选购的商品
                lansaNorBean.refer_commodity_id_APP = this.goodsId  //商品ID
                lansaNorBean.refer_commodity_name_APP = this.goodsName //商品名称
            } else if (YieldPageReferType.isMePage(this.pageReferType)) {
                //我属性
                lansaNorBean.refer_cType_my = this.cType
                lansaNorBean.refer_cname_my = this.cName
                lansaNorBean.refer_cIndex_my = this.cIndex ?: -1
                lansaNorBean.refer_cIndex_background_my = this.cIndexBackground ?: -1
                lansaNorBean.refer_cId_my = this.cId ?: -1L
                lansaNorBean.refer_cTop_my = this.cTop ?: -1
                lansaNorBean.refer_sIndex_my = this.sIndex ?: 0
                lansaNorBean.refer_secondSindex_my = this.secondSindex ?: 0
                lansaNorBean.refer_t_my = TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0L)
                lansaNorBean.refer_test_id_my = this.testId
                lansaNorBean.refer_pageId_my = this.pageId

                //选购的商品
                lansaNorBean.refer_commodity_id_my = this.goodsId  //商品ID
                lansaNorBean.refer_commodity_name_my = this.goodsName //商品名称
            } else if (YieldPageReferType.isFuShiHome(this.pageReferType)) {
                //附属元素属性
                lansaNorBean.refer_cname_fushi = this.cName
                // The FuShi and PurchasedKnowledge branches fill fewer fields than the other
                // three. FuShi stores goodsId and goodsName as element fields, not commodity
                // fields.
                lansaNorBean.refer_sIndex_fushi = this.sIndex ?: 0
                lansaNorBean.refer_t_fushi = TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0)
                lansaNorBean.refer_element_id_fushi = this.goodsId
                lansaNorBean.refer_element_name_fushi = this.goodsName
            } else if (YieldPageReferType.isPurchasedKnowledge(this.pageReferType)) {
                //元素属性
                lansaNorBean.refer_cname_ygkc = this.cName
                lansaNorBean.refer_sIndex_ygkc = this.sIndex ?: 0
                lansaNorBean.refer_t_ygkc = TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0)
                lansaNorBean.refer_commodity_id_ygkc = this.goodsId
                lansaNorBean.refer_commodity_name_ygkc = this.goodsName
            }

            //参考点击的商品类型
            lansaNorBean.refer_commodity_type = this.commodityType
        }
    }

    //包装end节点
    private fun wrapperEndNode(endNode: YieldNodeBean?, lansaNorBean: LansaNorBean) {
        endNode?.apply {
            // The end section also copies testStatus and commodityType. Unlike the start section,
            // a null goodsId becomes 0L here.
            if (this.pageType == "微页面") {
                //最后一个微页面
                lansaNorBean.end_cType = this.cType
                lansaNorBean.end_cname = this.cName
                lansaNorBean.end_cIndex = this.cIndex ?: -1
                lansaNorBean.end_cIndex_background = this.cIndexBackground ?: -1
                lansaNorBean.end_cId = this.cId ?: -1L
                lansaNorBean.end_cTop = this.cTop ?: -1
                lansaNorBean.end_sIndex = this.sIndex ?: 0
                lansaNorBean.end_t = TimeFormatterUtils.formatToYYMMDDHHMMSS(this.t ?: 0)
                lansaNorBean.end_pageId = this.pageId
                lansaNorBean.end_test_id = this.testId

                //测试分流信息
                lansaNorBean.end_test_status = this.testStatus

                //微页面消亡时存储的商品信息
                lansaNorBean.end_commodity_id = this.goodsId ?: 0L
                lansaNorBean.end_commodity_name = this.goodsName

                //最后一个微页面里点击商品类型
                lansaNorBean.end_commodity_type = this.commodityType
            }
        }
    }
}
