/*
 * Turns placeholder events into navigation and tracking. A jump opens the mini program URL, or the
 * plain link when no such URL is built, and records a click; a close records a click; a show
 * records an exposure. Each event carries the page title and popup type given at construction, and
 * clicks also carry the popup position.
 */
package com.dorrotor.base_lib.widget.placeholder;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;

import app.exposure2.Tracker;
import app.miniprogram.MiniProgramLinks;
import kotlin.text.StringsKt;

public class PopupTrackListener implements PlaceHolderView.PlaceHolderListener {

    public String pageTitle;
    public String popupPosition;
    public String popupType;

    public PopupTrackListener(String pageTitle, String popupPosition, String popupType) {
        this.pageTitle = pageTitle;
        this.popupPosition = popupPosition;
        this.popupType = popupType;
    }

    @Override
    public void onJump(PlaceHolderView.PlaceHolderData data) {
        if (data != null) {

            // The mini program fields take priority; a null or blank result falls back to
            // data.getLink().
            String url = MiniProgramLinks.buildMiniProgramUrl(data.getMiniProgramAppId(), data.getMiniProgramPath());

            if (url == null || StringsKt.isBlank(url)) {
                url = data.getLink();
            }
            H5LinkSkipper.getInstance().dispatchUrl(url);

            // Tracking runs after dispatch and only for non-null data.
            trackClick(data, "跳转链接");
        }
    }

    @Override
    public void onClose(PlaceHolderView.PlaceHolderData data) {
        trackClick(data, "关闭");
    }

    @Override
    public void onShow(PlaceHolderView.PlaceHolderData data) {
        String adId = null;
        if (data != null) {
            adId = data.getAdId();
        }

        // Null data, as sent by setPlaceHolderLocalData, still records an exposure, with a null ad
        // id.
        Tracker.CommonTracker.trackPopupViewWithAdTitle(adId, pageTitle, popupType, pageTitle);
    }

    /**
     * Null data sends nothing, unlike onShow; elementName tells a jump click from a close click.
     */
    public final void trackClick(PlaceHolderView.PlaceHolderData data, String elementName) {
        if (data != null) {
            PopupClickBean.Builder builder = new PopupClickBean.Builder();
            PopupClickBean beanBuild = builder
                    .ad_id(data.getAdId())
                    .ad_link(data.getLink())
                    .page_title(pageTitle)
                    .popup_position(popupPosition)
                    .element_name(elementName)
                    .popup_type(popupType)
                    .build();

            Tracker.CommonTracker.trackPopupClickBean(beanBuild);
        }
    }
}
