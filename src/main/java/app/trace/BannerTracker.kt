/*
 * Records banner click trace nodes. Each call builds a fresh YieldNodeBean stamped with the
 * current time, uses the page name as both page name and page type, and hands it to record().
 */
package app.trace

import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * Banner位点埋点工具类
 * 负责处理各种Banner相关的位点统计
 */
object BannerTracker {

    /**
     * Banner点击
     * @param pageName 页面名称
     */
    fun trackBanner(pageName: String?) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = pageName
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.isCleaner = false
        // A null pageName is interpolated as the text "null", giving "null_banner".
        val nodeName = "${pageName}_banner"
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }

    /**
     * Banner点击（带类型）
     * @param pageName 页面名称
     * @param bannerType banner类型
     */
    fun trackBannerWithType(pageName: String?, bannerType: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = pageName
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.isCleaner = false
        // There is no separator before the suffix: pageName "home" with bannerType "top" gives
        // "home_topbanner".
        val nodeName = "${pageName}_${bannerType}banner"
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }
}
