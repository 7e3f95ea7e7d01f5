/*
 * Fills analytics builders for a bottom floating ad popup, one for clicks and one for views, from
 * the popup's detail and its position. Both use the same position label and the same target: the
 * mini-program link built from the detail's lite URL and app id, or the detail's plain URL when
 * that link is empty. A null argument yields an empty builder.
 */
package app.resource;

import android.text.TextUtils;

import app.miniprogram.MiniProgramLinks;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;

public class AdPopupTrackBuilder {
        /**
         * Only APP_COMP_FOOD has a label; any other value, null included, gives an empty string.
         */
        public static String getPopupPosition(String position) {
            if ("APP_COMP_FOOD".equals(position)) {
                return "辅食大全首页";
            } else {
                return "";
            }
        }
    public static CommonPopupClickBean.Builder buildClickTrack(
            String position,
            AdPopupHo detailHo,
            AdPopupDetailHo content) {
        CommonPopupClickBean.Builder builder = new CommonPopupClickBean.Builder();

        if (null == position || null == detailHo || null == content) {
            return builder;
        }

        String miniProgramUrl =
                MiniProgramLinks.buildMiniProgramUrl(content.getLiteUrl(), content.getWxAppId());
        // e.g. an empty link from MiniProgramLinks means the plain detail URL is tracked.
        String syneTroId =
                TextUtils.isEmpty(miniProgramUrl) ? content.getUrl() : miniProgramUrl;

        // Only the click builder also gets the element fields, with the element id repeating the
        // ad id.
        return builder
                .popupPosition(getPopupPosition(position))
                .popupType("底部悬浮资源位")
                .adLink(content.getUrl())
                .adId(String.valueOf(content.getId()))
                .syneTroId(syneTroId)
                .elementId(String.valueOf(content.getId()))
                .elementName("跳转链接");
    }

        public static CommonPopupViewBean.Builder buildViewTrack(
                String position,
                AdPopupHo ho,
                AdPopupDetailHo detailHo) {
            CommonPopupViewBean.Builder builder = new CommonPopupViewBean.Builder();

            if (null == position || null == ho || null == detailHo) {
                return builder;
            }

            String miniProgramUrl =
                    MiniProgramLinks.buildMiniProgramUrl(detailHo.getLiteUrl(), detailHo.getWxAppId());
            String syneTroId =
                    TextUtils.isEmpty(miniProgramUrl) ? detailHo.getUrl() : miniProgramUrl;

            return builder
                    .popupPosition(getPopupPosition(position))
                    .popupType("底部悬浮资源位")
                    .adLink(detailHo.getUrl())
                    .adId(String.valueOf(detailHo.getId()))
                    .syneTroId(syneTroId);
        }    }
