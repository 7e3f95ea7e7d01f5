/*
 * Records a pay-result page trace node for a recommended product, carrying fixed component and
 * page labels, the goods id and name, and the algorithm id in the node name.
 */
package app.trace

import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 支付结果页位点埋点工具类
 * 负责处理支付结果页相关的位点统计
 */
object PayResultTracker {

    /**
     * 支付结果页推荐商品位点
     * @param position 推荐商品位置
     * @param recommendBean 推荐商品数据
     */
    fun trackRecommendGoods(position: Int, recommendBean: AlgoGoodsRecommendBean) {
        val yieldNodeBean = YieldNodeBean()
        // cIndex is 1-based: position 0 is recorded as 1.
        yieldNodeBean.cIndex = position + 1
        yieldNodeBean.cName = "支付结果为你推荐"
        yieldNodeBean.cType = "支付结果为你推荐"
        yieldNodeBean.pageName = "商品支付结果页"
        yieldNodeBean.goodsId = recommendBean.goodsId
        yieldNodeBean.goodsName = recommendBean.name
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "支付结果页"
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.isCleaner = false
        // An algoId of 0 or below leaves the suffix empty, giving "底部商品推荐_"; an algoId of 37 gives
        // "底部商品推荐_37".
        val nodeName = if (recommendBean.algoId > 0) {
            "底部商品推荐_${recommendBean.algoId}"
        } else {
            "底部商品推荐_"
        }
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }
}
