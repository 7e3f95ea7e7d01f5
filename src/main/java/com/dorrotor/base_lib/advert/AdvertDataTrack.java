/*
 * Reports splash ad view, skip and click events to Tracker.App, passing the ad's id and url along
 * with the caller's action and remark.
 */
package com.dorrotor.base_lib.advert;

import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.tracker.Tracker;

public class AdvertDataTrack {


    public static void trackSplashAdView(AdInfoBean advertInfoData, String action, String adRemark) {
        // Each helper ignores a null ad and sends nothing.
        if (advertInfoData == null) {
            return;
        }
        Tracker.App.splashAdView(advertInfoData.getId(), advertInfoData.getUrl(),
                action, adRemark);
    }

    public static void trackSplashSkip(AdInfoBean advertInfoData, String adRemark) {
        if (advertInfoData == null) {
            return;
        }
        Tracker.App.splashSkip(advertInfoData.getId(), advertInfoData.getUrl(),
                adRemark);
    }

    public static void trackSplashAdClick(AdInfoBean advertInfoData, String adRemark) {
        if (advertInfoData == null) {
            return;
        }
        Tracker.App.splashAdClick(advertInfoData.getId(), advertInfoData.getUrl(),
                adRemark);
    }
}
