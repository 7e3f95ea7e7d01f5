/*
 * Builds analytics event builders for a bottom popup's view and click. Each fills the position,
 * type, link, material id and a page id; the page id prefers the generateMicroUrl result over the
 * plain url, the same choice ResourceManager.getResourceUrl makes. Callers receive the builder so
 * they can add fields before building.
 */
package com.dorrotor.base_lib.resource;

import android.text.TextUtils;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;

public class ResourceTracker {

    /**
     * Only APP_COMP_FOOD has a position label; any other terminal, null included, gets an empty
     * string.
     */
    public static String getPopupPoistion(String terminal) {

        if ("APP_COMP_FOOD".equals(terminal)) {
            return "辅食大全首页";
        }

        return "";
    }

    public static CommonPopupViewBean.Builder popupView(String terminal, AdPopupHo adPopupHo, AdPopupDetailHo adPopupDetailHo) {
        CommonPopupViewBean.Builder commonPopupViewBean = new CommonPopupViewBean.Builder();

        // Any missing argument yields an empty builder instead of an exception, so callers always
        // get a builder to use.
        if (terminal == null || adPopupHo == null || adPopupDetailHo == null) {
            return commonPopupViewBean;
        }

        String microUrl = MicroProgramUtil.generateMicroUrl(adPopupDetailHo.getLiteUrl(), adPopupDetailHo.getWxAppId());
        String pageId = TextUtils.isEmpty(microUrl) ? adPopupDetailHo.getUrl() : microUrl;

        commonPopupViewBean.popupPosition(getPopupPoistion(terminal))
                .popupType("底部悬浮资源位")
                .adLink(adPopupDetailHo.getUrl())
                .adId(String.valueOf(adPopupDetailHo.getId()))
                .syneTroId(pageId);

        return commonPopupViewBean;
    }

    public static CommonPopupClickBean.Builder popupClick(String terminal, AdPopupHo adPopupHo, AdPopupDetailHo adPopupDetailHo) {
        CommonPopupClickBean.Builder commonPopupClickBean = new CommonPopupClickBean.Builder();

        if (terminal == null || adPopupHo == null || adPopupDetailHo == null) {
            return commonPopupClickBean;
        }

        String microUrl = MicroProgramUtil.generateMicroUrl(adPopupDetailHo.getLiteUrl(), adPopupDetailHo.getWxAppId());
        String pageId = TextUtils.isEmpty(microUrl) ? adPopupDetailHo.getUrl() : microUrl;

        commonPopupClickBean.popupPosition(getPopupPoistion(terminal))
                .popupType("底部悬浮资源位")
                .adLink(adPopupDetailHo.getUrl())
                .adId(String.valueOf(adPopupDetailHo.getId()))
                .syneTroId(pageId)
                .elementId(String.valueOf(adPopupDetailHo.getId()))
                .elementName("跳转链接");
        return commonPopupClickBean;
    }
}
