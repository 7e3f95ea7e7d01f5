/*
 * Each call builds a new YieldNodeBean, fills it from the page and entry names, stamps the current
 * time and calls record() on it.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * ------------Banner / 资源位------------
 */
object YNBannerResult {

    /**
     * 我的页面中的 banner 类入口（黑卡、资源位、分销）
     */
    fun recordMineTabBannerNode(pageName: String?, cName: String?) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName
        yieldNodeBean.pageType = pageName
        yieldNodeBean.pageReferType = pageName
        // pageName fills pageName, pageType and pageReferType alike. A null cName prints as "null"
        // inside nodeName, since Kotlin templates render null that way, but becomes "" in cName;
        // for example pageName "Mine" with a null cName gives nodeName "Mine_null".
        yieldNodeBean.nodeName = "${pageName}_$cName"
        yieldNodeBean.cName = cName ?: ""
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.record()
    }
}
