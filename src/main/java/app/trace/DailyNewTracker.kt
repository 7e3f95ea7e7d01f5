/*
 * Records a daily-new item trace node with fixed page and component labels plus the item's goods
 * id and name, stamped with the current time.
 */
package app.trace

import com.dorrotor.base_lib.net.bean.DailyNewBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 每日新品位点埋点工具类
 * 负责处理每日新品相关的位点统计
 */
object DailyNewTracker {

    /**
     * 每日新品上新
     * @param position 位置索引
     * @param dailyNewBean 每日新品数据
     */
    fun trackDailyNew(position: Int, dailyNewBean: DailyNewBean) {
        val yieldNodeBean = YieldNodeBean()
        // cIndex is 1-based: adapter position 0 is recorded as 1.
        yieldNodeBean.cIndex = position + 1
        yieldNodeBean.pageType = "每日新品"
        yieldNodeBean.cType = "每日新品"
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.isCleaner = false
        yieldNodeBean.goodsId = dailyNewBean.goodsId
        // goodsName stays null when the item has no goods object.
        yieldNodeBean.goodsName = dailyNewBean.goods?.name
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageName = "每日新品"
        yieldNodeBean.nodeName = "每日10点上新"
        yieldNodeBean.record()
    }
}
