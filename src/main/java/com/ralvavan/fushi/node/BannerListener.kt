/*
 * Turns the banner's click, close and shown callbacks into popup tracking events, all labelled
 * with the same page title and popup position. Click and shown unpack the popup/detail pair and
 * report nothing if either half is null. A click also sends a separate banner event after the
 * popup click.
 */
package com.ralvavan.fushi.node

import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.resource.ResourceBannerView.ResourceBannerListener

import app.resource.AdPopupTrackBuilder
import app.trace.BannerTracker
import app.exposure2.Tracker

/**
 * ResourceBannerListener 实现，上报百科大全首页弹窗的点击、关闭与曝光埋点
 */
class BannerListener : ResourceBannerListener {

    override fun onBannerClick(terminal: String, resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
        // Destructuring relies on the androidx.core component1/component2 extensions. The Java
        // Pair's halves may be null, hence the check below.
        val (ho, detail) = resourceData
        if (ho != null && detail != null) {
            val track = AdPopupTrackBuilder.buildClickTrack(terminal, ho, detail)
                .pageTitle("百科大全首页")
                .elementName("跳转链接")
                .popupPosition("百科大全首页")
            Tracker.CommonTracker.trackPopupClickBuilder(track)

            BannerTracker.trackBanner("百科大全首页")
        }
    }

    override fun onBannerClosed(terminal: String, resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
        // A close goes through the same click builder and click tracker as a link click and
        // differs only in its element name. The pair's halves are passed as they are.
        val track = AdPopupTrackBuilder.buildClickTrack(terminal, resourceData.first, resourceData.second)
            .pageTitle("百科大全首页")
            .elementName("关闭")
            .popupPosition("百科大全首页")
        Tracker.CommonTracker.trackPopupClickBuilder(track)
    }

    override fun onBannerShown(terminal: String, resourceData: Pair<AdPopupHo, AdPopupDetailHo>) {
        val (ho, detail) = resourceData
        if (ho != null && detail != null) {
            // Exposure uses the view builder and view tracker and sets no element name.
            val track = AdPopupTrackBuilder.buildViewTrack(terminal, ho, detail)
                .pageTitle("百科大全首页")
                .popupPosition("百科大全首页")
            Tracker.CommonTracker.trackPopupViewBuilder(track)
        }
    }
}
