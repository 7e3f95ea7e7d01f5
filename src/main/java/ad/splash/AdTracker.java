/*
 * Thin reporting helpers that pass a splash ad's id and image url, plus the splash type, to the
 * common tracker. Each method sends nothing when the ad bean is null.
 */
package ad.splash;

import app.exposure2.Tracker;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;

public class AdTracker {
    public static void reportShow(AdInfoBean adInfoBean, String splashType) {
        if (null != adInfoBean) {
            Tracker.CommonTracker.trackSplashAdClick(adInfoBean.getId(), adInfoBean.getUrl(), splashType);
        }
    }

    /**
     * Also passes the given url, alongside the ad's own url, to trackSplashAdView.
     */
    public static void reportClick(AdInfoBean adInfoBean, String url, String splashType) {
        if (null != adInfoBean) {
            Tracker.CommonTracker.trackSplashAdView(adInfoBean.getId(), adInfoBean.getUrl(), url, splashType);
        }
    }

    public static void reportClose(AdInfoBean adInfoBean, String splashType) {
        if (null != adInfoBean) {
            Tracker.CommonTracker.trackSplashSkip(adInfoBean.getId(), adInfoBean.getUrl(), splashType);
        }
    }
}
