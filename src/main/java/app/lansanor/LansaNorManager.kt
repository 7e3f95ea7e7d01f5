/*
 * Keeps an ordered trail of page nodes while the user moves through the app, and turns that trail
 * into one attribution event when a trade is paid. addNode appends nodes and can first drop nodes
 * on known pages, popNode drops the newest one, and reportTrade reads the whole list. reportTrade
 * picks start, end, refer and final nodes, copies their fields into a LansaNorBean through the
 * fill methods, adds the order data, sends the event through Tracker and empties the list. nodes
 * and goPayBean live on the singleton and are shared by every caller, so nodes must be added
 * before reportTrade runs.
 */
package app.lansanor

import app.exposure2.Tracker
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.lansanor.YieldGoPayBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean
import com.dorrotor.base_lib.lansanor.LansaNorBean

object LansaNorManager {

    /**
     * Kept in the order of addition. reportTrade takes the first traceable node as start, the last
     * traceable node as end, and the very last element as final.
     */
    var nodes: ArrayList<YieldNodeBean> = arrayListOf()
    /**
     * clearNodes does not reset this, so it carries over until the next setGoPayBean call.
     */
    //保存进商详的页面 (its setter is setGoPayBean, as Java callers name it)
    var goPayBean: YieldGoPayBean? = null

    //清空节点，上报之后执行
    fun clearNodes() {
        nodes.clear()
    }

    /**
     * 添加新节点，节点要求清理时，先移除已记录的页面节点再添加
     */
    fun addNode(bean: YieldNodeBean?) {
        // A null bean is ignored and leaves the list unchanged.
        if (bean == null) {
            return
        }
        //需要清理时先移除再添加
        if (bean.isCleaner == true) {
            try {
                // Every node whose pageReferType is a known page is removed, duplicates included,
                // and other nodes keep their order. For example, [mallHome, goodsX, home] plus a
                // cleaner becomes [goodsX, cleaner] when goodsX is not a known page. The cleaner
                // itself is appended even if it is a known page.
                val removeNodes = nodes.filter { PageNameChecker.isKnownPage(it.pageReferType) }.toSet()
                nodes.removeAll(removeNodes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        nodes.add(bean)

    }

    /**
     * 删除最后添加的一个节点
     */
    fun popNode() {
        try {
            if(nodes.isNotEmpty()){
                // Drops only the newest node; on an empty list this does nothing.
                nodes.removeAt(nodes.size - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //商品产出归因上报
    fun reportTrade(tradeDetailBean: TradeDetailBean?) {
        // With no nodes nothing is sent, and goPayBean stays as it was.
        if (nodes.isEmpty()) {
            return
        }
        try {
            val trace = LansaNorBean()
            // When only one node is traceable, start and end are the same node. When none is, both
            // are null and the fill methods leave those fields unset.
            val startNode = nodes.firstOrNull { isTraceablePage(it) }
            val endNode = nodes.lastOrNull { isTraceablePage(it) }
            // Each refer kind uses the latest matching node, so a page visited twice reports its
            // most recent visit.
            val mallHomeNode = nodes.lastOrNull { PageNameChecker.isMallHomePage(it.pageReferType) }
            val foodHomeNode = nodes.lastOrNull { PageNameChecker.isFoodHomePage(it.pageReferType) }
            val courseNode = nodes.lastOrNull { PageNameChecker.isPurchasedCoursePage(it.pageReferType) }
            val homeNode = nodes.lastOrNull { PageNameChecker.isHomePage(it.pageReferType) }
            val mineHomeNode = nodes.lastOrNull { PageNameChecker.isMinePage(it.pageReferType) }


            // The fill calls write separate field groups, but every fillReferNode also sets
            // refer_commodity_type. The last non-null refer node in this call order wins, so the
            // mine node takes precedence over the home node, and so on back up the list.
            fillStartNode(startNode, trace)
            fillReferNode(mallHomeNode, trace)
            fillReferNode(foodHomeNode, trace)
            fillReferNode(courseNode, trace)
            fillReferNode(homeNode, trace)
            fillReferNode(mineHomeNode, trace)
            fillEndNode(endNode, trace)

            val finalNode = nodes.lastOrNull()
            // This is the node before the final one, or null when fewer than two nodes exist.
            val lastNextNode = if (nodes.size -2 >= 0) nodes.get(nodes.size -2) else null
            if (tradeDetailBean != null) {
                // Null when orders is null. Orders with itemNum 2 and 3 give 5.
                val num = tradeDetailBean.orders?.sumOf { it.itemNum.toInt() }
                trace.apply {
                    end_commodity_count = num
                    commodity_num = num
                    trade_id = "${tradeDetailBean.tradeId}"
                    // Payment is divided by 100, so 1999 becomes 19.99f. A null payment gives 0.
                    trade_totalPrice = (tradeDetailBean.payment ?: 0L) * 1.0f / 100
                    trade_state = "支付成功"
                    mall_id = "${tradeDetailBean.mallId}"
                    //这几类订单固定归因到商详页
                    if (tradeDetailBean.isPelroRiaTrade()
                        || tradeDetailBean.isKnowledgeTrade()
                        || tradeDetailBean.isMathGameTrade()
                        || tradeDetailBean.isMathBoxTrade()
                    ) {
                        pageyield_attribution = "商详页产出"
                    } else {
                        // goPayBean keeps whatever the last setGoPayBean call stored, even from an
                        // earlier trade, and falls back to the goods-detail label when its
                        // pageName is null.
                        pageyield_attribution = if (goPayBean?.pageName != null) {
                            "${goPayBean?.pageName}产出"
                        } else {
                            "商详页产出"
                        }
                    }
                }
            }
            //上个节点
            val entranceFinalYieldAttributionPage = lastNextNode?.nodeName ?: ""
            // When the previous node is a SyneTro node, its pageName and nodeName are joined with
            // an underscore, so "A" and "B" give "A_B". Otherwise only nodeName is used, or ""
            // when there is no previous node.
            trace.entranceFinalYieldAttributionPage = if (lastNextNode?.isSyneTro() == true) {
                "${lastNextNode?.pageName}_${lastNextNode?.nodeName}"
            } else {
                entranceFinalYieldAttributionPage
            }
            // The final node is the last element whether or not it is traceable.
            trace.finalYieldAttributionBusinessType = finalNode?.pageType
            trace.finalYieldAttributionPageName = finalNode?.pageName
            trace.finalYieldAttributionPageId = finalNode?.pageId
            trace.leaveFinalYieldAttributionPage = finalNode?.nodeName
            Tracker.CommonTracker.trackPageLansaNor(trace)
            // The list is cleared only after a successful send. An exception earlier in the try is
            // printed and leaves the nodes in place for the next report.
            clearNodes()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fillStartNode(node: YieldNodeBean?, trace: LansaNorBean) {
        // The traceable check is repeated here, so any node may be passed and a non-traceable one
        // leaves the trace untouched.
        if (node != null && isTraceablePage(node)) {
            trace.start_cType = node.cType
            trace.start_cname = node.cName
            // Missing index and id values become -1, a missing sIndex becomes 0, and a missing
            // time is formatted from 0L.
            trace.start_cIndex = node.cIndex ?: -1
            trace.start_cIndex_background = node.cIndexBackground ?: -1
            trace.start_cId = node.cId ?: -1
            trace.start_cTop = node.cTop ?: -1
            trace.start_sIndex = node.sIndex ?: 0
            trace.start_t = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            trace.start_pageId = node.pageId

            //游戏测验参数
            trace.start_test_id = node.testId
            //商品参数
            trace.start_commodity_id = node.goodsId
            trace.start_commodity_name = node.goodsName
        }
    }

    /**
     * Unlike the start group, this group also sets the test status and commodity type, and
     * defaults a missing goodsId to 0.
     */
    fun fillEndNode(node: YieldNodeBean?, trace: LansaNorBean) {
        if (node != null && isTraceablePage(node)) {
            trace.end_cType = node.cType
            trace.end_cname = node.cName
            trace.end_cIndex = node.cIndex ?: -1
            trace.end_cIndex_background = node.cIndexBackground ?: -1
            trace.end_cId = node.cId ?: -1L
            trace.end_cTop = node.cTop ?: -1
            trace.end_sIndex = node.sIndex ?: 0
            trace.end_t = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            // For goods-category pages, pageType and pageId are joined with an underscore so the
            // end page carries its category type.
            trace.end_pageId = if(node.isGoodsCategoryPage()){
                "${node.pageType}_${node.pageId}"
            }else{
                node.pageId
            }

            //游戏测验参数
            trace.end_test_id = node.testId
            trace.end_test_status = node.testStatus

            //商品参数
            trace.end_commodity_id = node.goodsId ?: 0
            trace.end_commodity_name = node.goodsName
            trace.end_commodity_type = node.commodityType
        }
    }

    fun fillReferNode(node: YieldNodeBean?, trace: LansaNorBean) {
        if (node == null) {
            return
        }
        // 商城首页节点
        if (PageNameChecker.isMallHomePage(node.pageReferType)) {
            trace.refer_cType = node.cType
            trace.refer_cname = node.cName
            trace.refer_cIndex = node.cIndex ?: -1
            trace.refer_cIndex_background = node.cIndexBackground ?: -1
            trace.refer_cId = node.cId ?: -1L
            trace.refer_cTop = node.cTop ?: -1
            trace.refer_sIndex = node.sIndex ?: 0
            trace.refer_t = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            trace.refer_test_id = node.testId
            trace.refer_pageId = node.pageId

            //商品参数
            trace.refer_commodity_id = node.goodsId
            trace.refer_commodity_name = node.goodsName
        } else if (PageNameChecker.isHomePage(node.pageReferType)) {
            // 首页节点，使用APP后缀的字段
            trace.refer_cType_APP = node.cType
            trace.refer_cname_APP = node.cName
            trace.refer_cIndex_APP = node.cIndex ?: -1
            trace.refer_cIndex_background_APP = node.cIndexBackground ?: -1
            trace.refer_cId_APP = node.cId ?: -1L
            trace.refer_cTop_APP = node.cTop ?: -1
            trace.refer_sIndex_APP = node.sIndex ?: 0
            trace.refer_secondSindex_APP = node.secondSindex ?: 0
            trace.refer_t_APP = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            trace.refer_test_id_APP = node.testId
            trace.refer_pageId_APP = node.pageId

            //商品参数
            trace.refer_commodity_id_APP = node.goodsId
            trace.refer_commodity_name_APP = node.goodsName
        } else if (PageNameChecker.isMinePage(node.pageReferType)) {
            trace.refer_cType_my = node.cType
            trace.refer_cname_my = node.cName
            trace.refer_cIndex_my = node.cIndex ?: -1
            trace.refer_cIndex_background_my = node.cIndexBackground ?: -1
            trace.refer_cId_my = node.cId ?: -1L
            trace.refer_cTop_my = node.cTop ?: -1
            trace.refer_sIndex_my = node.sIndex ?: 0
            trace.refer_secondSindex_my = node.secondSindex ?: 0
            trace.refer_t_my = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            trace.refer_test_id_my = node.testId
            trace.refer_pageId_my = node.pageId

            //商品参数
            trace.refer_commodity_id_my = node.goodsId
            trace.refer_commodity_name_my = node.goodsName
        } else if (PageNameChecker.isFoodHomePage(node.pageReferType)) {
            trace.refer_cname_fushi = node.cName
            trace.refer_sIndex_fushi = node.sIndex ?: 0
            trace.refer_t_fushi = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            trace.refer_element_id_fushi = node.goodsId
            trace.refer_element_name_fushi = node.goodsName
        } else if (PageNameChecker.isPurchasedCoursePage(node.pageReferType)) {
            trace.refer_cname_ygkc = node.cName
            trace.refer_sIndex_ygkc = node.sIndex ?: 0
            trace.refer_t_ygkc = DateTimeUtils.formatDateTimeMillis(node.t ?: 0L)
            trace.refer_commodity_id_ygkc = node.goodsId
            trace.refer_commodity_name_ygkc = node.goodsName
        }
        //商品类型参数
        trace.refer_commodity_type = node.commodityType
    }

    /**
     * 是否需要记录的节点
     */
    fun isTraceablePage(node: YieldNodeBean): Boolean {
        // Only these nodes can be the start or end node; refer and final nodes are chosen without
        // this check.
        return node.isSyneTro() || node.isGoodsCategoryPage()
    }
}
