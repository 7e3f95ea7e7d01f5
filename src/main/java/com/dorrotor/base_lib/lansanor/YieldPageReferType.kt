/*
 * Holds fixed page labels used as referrer types and matches a string against them by exact
 * equality.
 */
package com.dorrotor.base_lib.lansanor

object YieldPageReferType {
    //APP首页 电商首页 辅食大全主页 已购课程页 我的页面
    const val appHome = "APP首页"
    const val mallHome = "电商首页"
    const val fushiHome = "辅食大全主页"
    private const val purchasedKnowledge = "已购课程页"
    const val mePage = "我的页面"
    /**
     * Null or any text other than the five labels yields false, since each check is an exact
     * string comparison.
     */
    fun isRefer(referType: String?): Boolean {
        return (isAppHome(referType) || isMallHome(referType) || isFuShiHome(referType)
            || isPurchasedKnowledge(referType) || isMePage(referType))
    }

    fun isAppHome(pageReferType: String?): Boolean {
        return appHome == pageReferType
    }

    fun isMallHome(pageReferType: String?): Boolean {
        return mallHome == pageReferType
    }

    fun isFuShiHome(pageReferType: String?): Boolean {
        return fushiHome == pageReferType
    }

    /**
     * The label here is private, so outside code can match it only through this method or isRefer.
     */
    fun isPurchasedKnowledge(pageReferType: String?): Boolean {
        return purchasedKnowledge == pageReferType
    }

    fun isMePage(pageReferType: String?): Boolean {
        return mePage == pageReferType
    }


}
