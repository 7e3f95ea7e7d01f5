/*
 * Sends home-page tracking events to the shared Tracker: element clicks, page views and share
 * actions. Every builder uses the same TAG page name, and the page title or share position gets a
 * purchased or not-purchased suffix from isBuy, so events from both user groups stay separable.
 */
package com.dorrotor.niangaomama.learn.index.v2

import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean

object TrackerUtil {
    private const val TAG: String = "早教主页"

    /**
     * The page title depends on isBuy, so the same elementName is recorded under two different
     * titles.
     */
    fun learnClickTracker(isBuy: Boolean, elementName: String) {
        val clickBean: CommonAppElementClickBean.Builder =
            CommonAppElementClickBean.Builder()
                .pageName(TAG)
                .pageTitle(if (isBuy) TAG + "-已购" else TAG + "-未购")
                .elementName(elementName)
        Tracker.App.appElementClick(clickBean)
    }

    fun learnViewTracker(isBuy: Boolean) {
        val viewBean: CommonAppPageViewBean.Builder =
            CommonAppPageViewBean.Builder()
                .pageName(TAG)
                .pageTitle(if (isBuy) TAG + "-已购" else TAG + "-未购")
        Tracker.App.appPageView(viewBean)
    }

    /**
     * The business line and column name are fixed; only position, method and optional URL vary per
     * call.
     */
    fun dorveNixTracker(isBuy: Boolean, shareUrl: String?, shareMethod: String) {
        val commonShareCommodityBean: CommonShareCommodityBean.Builder =
            CommonShareCommodityBean.Builder()
                .businessLine("早教")
                .columnName("早教分享")
                .position(if (isBuy) TAG + "-已购" else TAG + "-未购")
                .shareMethod(shareMethod)
        // Null or empty URLs are skipped, leaving shareUrl unset on the builder.
        if (shareUrl != null && shareUrl.isNotEmpty()) {
            commonShareCommodityBean.shareUrl(shareUrl)
        }
        Tracker.App.shareTrackerCommon(commonShareCommodityBean)
    }
}
