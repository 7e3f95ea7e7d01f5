/*
 * Records micro-page trace nodes. trackMicroComponent copies index and label data from a
 * SyneTroInfo and its microComponent into a YieldNodeBean, lets fillGoodsInfo add goods fields
 * from the info's extra, maps the source index through referTypeName, and records. Any exception
 * is caught and printed, so a failed node is dropped without reaching callers. trackTopCartButton
 * records a fixed top-cart node.
 */
package app.trace

import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.synetro.MicroGroupBean
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean
import app.url.UrlProvider

/**
 * 微页面位点埋点工具类
 * 负责处理微页面相关的位点统计
 */
object SyneTroTracker {

    /**
     * 微页面组件位点
     * @param info 微页面组件位点参数
     */
    fun trackMicroComponent(info: SyneTroInfo?) {
        try {
            val bean = YieldNodeBean()
            val microComponent = info?.microComponent
            // Fields land under different names: testId goes to cTop, goodsId to cIndex, cIndex to
            // sIndex, and pageIndex to secondSindex.
            bean.cTop = info?.testId
            bean.cIndex = info?.goodsId
            bean.sIndex = info?.cIndex
            bean.secondSindex = info?.pageIndex
            bean.cIndexBackground = microComponent?.trackFloorIndex
            bean.cType = microComponent?.type
            bean.cName = microComponent?.trackerAlias
            bean.t = System.currentTimeMillis()
            // Adds nothing when extra is null or is neither goods type.
            fillGoodsInfo(bean, info?.extra)
            // The component's test values overwrite the bean only when they are non-null.
            microComponent?.testId?.let { bean.testId = it }
            microComponent?.testStatus?.let { bean.testStatus = it }
            val trackerAlias = microComponent?.trackerAlias ?: ""
            bean.nodeName = trackerAlias
            // A null component or null syneTroId is stored as the text "null".
            bean.pageId = microComponent?.syneTroId.toString()
            bean.pageName = info?.label
            bean.pageType = "微页面"
            // For example, sIndex 3 becomes "电商首页", and a null or unlisted value becomes "".
            bean.pageReferType = referTypeName(info?.sIndex)
            bean.isCleaner = false
            try {
                // toLongOrNull gives null for non-numeric text, so cId is null then.
                bean.cId = microComponent?.`_t`?.toLongOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            bean.record()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 来源页类型名称：1为APP首页 3为电商首页 12为我的页面
     */
    fun referTypeName(request: Int?): String {
        return try {
            when (request) {
                1 -> "APP首页"
                3 -> "电商首页"
                12 -> "我的页面"
                else -> ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 将商品信息填充到位点数据中
     * @param data 位点数据
     * @param info 商品数据
     */
    fun fillGoodsInfo(data: YieldNodeBean?, info: UrlProvider?) {
        // A null bean or a null goods source leaves everything unchanged.
        data ?: return
        info ?: return
        try {
            when (info) {
                is MicroGoodsBean -> {
                    data.goodsId = info.goodsId
                    data.goodsName = info.title1
                    // title1 is preferred; name is used only when title1 is null or blank.
                    if (data.goodsName.isNullOrBlank()) {
                        data.goodsName = info.name
                    }
                    // commodityType is set only when info is also an AllTypeGoodsBean.
                    if (info is AllTypeGoodsBean) {
                        data.commodityType = info.getExposureCommodityType().toString()
                    }
                }

                is MicroGroupBean -> {
                    // The group branch has no name fallback, so a null title1 leaves goodsName
                    // null.
                    data.goodsId = info.goodsId
                    data.goodsName = info.title1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 顶部购物车按钮
     * @param pageName 页面名称
     * @param pageId 页面ID
     */
    fun trackTopCartButton(pageName: String, pageId: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageId = pageId
        yieldNodeBean.pageName = pageName
        yieldNodeBean.nodeName = "顶部购物车按钮"
        yieldNodeBean.pageType = "微页面"
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.isCleaner = false
        yieldNodeBean.t = System.currentTimeMillis()
        // cIndex is fixed at 1 for this single button.
        yieldNodeBean.cIndex = 1
        yieldNodeBean.cType = "顶部购物车按钮"
        yieldNodeBean.record()
    }
}
