/*
 * Sends tracking events for the wiki banner's exposure, click and close, always with the same page
 * title and popup position.
 */
package com.ralvavan.niangaomama.columntab.child

import androidx.core.util.Pair
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.resource.ResourceBannerView
import app.resource.AdPopupTrackBuilder
import app.trace.BannerTracker
import app.exposure2.Tracker

/**
 * Set on the banner view by ColumnTabBaiKeMicroFragment each time it shows banner data.
 */
class ResourceBannerListener : ResourceBannerView.ResourceBannerListener {

    override fun onBannerShown(terminal: String, data: Pair<AdPopupHo, AdPopupDetailHo>) {
        val ho = data.first
        val detailHo = data.second
        // Exposure is tracked only when both halves of the pair are present.
        if (ho != null && detailHo != null) {
            Tracker.CommonTracker.trackPopupViewBuilder(
                AdPopupTrackBuilder.buildViewTrack(terminal, ho, detailHo)
                    .pageTitle("百科大全首页")
                    .popupPosition("百科大全首页")
            )
        }
    }

    override fun onBannerClick(terminal: String, data: Pair<AdPopupHo, AdPopupDetailHo>) {
        val ho = data.first
        val detailHo = data.second
        // A click also records a separate banner event, under the same null check.
        if (ho != null && detailHo != null) {
            Tracker.CommonTracker.trackPopupClickBuilder(
                AdPopupTrackBuilder.buildClickTrack(terminal, ho, detailHo)
                    .pageTitle("百科大全首页")
                    .elementName("跳转链接")
                    .popupPosition("百科大全首页")
            )
            BannerTracker.trackBanner("百科大全首页")
        }
    }

    override fun onBannerClosed(terminal: String, data: Pair<AdPopupHo, AdPopupDetailHo>) {
        // Unlike show and click, close passes both halves of the pair to the track builder without
        // a null check.
        Tracker.CommonTracker.trackPopupClickBuilder(
            AdPopupTrackBuilder.buildClickTrack(terminal, data.first, data.second)
                .pageTitle("百科大全首页")
                .elementName("关闭")
                .popupPosition("百科大全首页")
        )
    }
}
