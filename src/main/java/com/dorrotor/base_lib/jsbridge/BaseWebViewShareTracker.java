/*
 * Records an analytics event for each share a web page reports, using the ShareParams the page
 * passed. shareTrack first picks one commodity-based event from the attached Commodity: member
 * share if the isMember flag is set, else group-buy if it has a position, else commodity detail if
 * it is a goods-detail item, else a generic share. It then adds a second, page-specific event when
 * the URL matches one of three paths, so one share can log two events. The methods are static and
 * share no state. The commodity and generic helpers catch and print any exception, so a tracking
 * failure does not reach the caller.
 */
package com.dorrotor.base_lib.jsbridge;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.jsbridge.bean.Commodity;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.bean.TrackParams;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;

import org.json.JSONObject;

public class BaseWebViewShareTracker {
    /**
     * A null shareParams logs nothing. The order of checks decides the event: a valid commodity
     * with isMember=null and position "p" goes to group-buy, but the same commodity with
     * isMember=0 goes to member tracking even though it has a position.
     */
    public static void shareTrack(String url, String share_method, ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }
        Commodity commodity = shareParams.getCommodity();
        if (commodity != null && commodity.isValid()) {
            if (commodity.getIsMember() != null) {
                shareMemberTrack(share_method, shareParams);
            } else if (!TextUtils.isEmpty(commodity.getPosition())) {
                sharePingtuanTrack(share_method, shareParams);
            } else if (commodity.isGoodsDetail()) {
                shareCommodityTrack(url, share_method, shareParams);
            } else {
                commonTrack(share_method, shareParams);
            }
        } else {
            commonTrack(share_method, shareParams);
        }
        // This check does not depend on the branch above, so a mathbox URL with no commodity logs
        // a generic share and then a mathbox share.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/knowledge/punchTheClock/index")) {
                shareKnowledgePunchTheClockTrack(share_method, shareParams);
            } else if (url.contains("mathbox/index")) {
                shareMathboxIndexTrack(share_method, shareParams);
            } else if (url.contains("/knowledge/follow/share")) {
                // This event takes its URL from getDataUrl, not from getLink as the other events
                // do.
                Tracker.App.shareTrackerCommon(new CommonShareCommodityBean.Builder().businessLine("课程")
                        .columnName("古诗跟读")
                        .position("古诗跟读分享页")
                        .shareUrl(shareParams.getDataUrl())
                        .shareMethod(share_method));

            }
        }
    }


    /**
     * 分享数学盒子
     */

    private static void shareMathboxIndexTrack(String share_method, ShareParams shareParams) {
        // This event and the punch-the-clock event below have no try/catch, unlike the other
        // helpers.
        Tracker.App.share(new CommonShareBean.Builder()
                .columnName("数学盒子")
                .shareMethod(share_method)
                .position("数学盒子介绍页")
                .shareUrl(shareParams.getLink()));
    }

    private static void shareKnowledgePunchTheClockTrack(String share_method, ShareParams shareParams) {
        Tracker.App.share(new CommonShareBean.Builder().shareUrl(shareParams.getLink())
                .shareMethod(share_method)
                .platform("APP")
                .position("21天打卡领奖学金页面"));
    }

    /**
     * This event does not go through Tracker: it builds a raw JSONObject and sends a "Share" event
     * straight to SensorsDataMgr. The user id is stored as a string, and a JSONException from put
     * is caught below.
     */
    private static void sharePingtuanTrack(final String share_method, final ShareParams shareParams) {
        try {
            Commodity commodity = shareParams.getCommodity();
            // The position is checked again here, so this method logs nothing when it is called
            // with an empty position.
            if (!TextUtils.isEmpty(commodity.getPosition())) {
                long userId = LoginUtils.getUserId(BaseApplication.get().getApplicationContext());
                JSONObject pros = new JSONObject();
                pros.put("commodity_id", commodity.getCommodity_id());
                pros.put("share_url", shareParams.getLink());
                pros.put("commodity_price", commodity.getCommodity_price());
                pros.put("share_method", share_method);
                pros.put("userid", String.valueOf(userId));
                pros.put("position", commodity.getPosition());
                SensorsDataMgr.getInstance().track("Share", pros);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field values are layered: commodity data first, then any non-empty TrackParams values, which
     * can also replace share_url, then fixed labels for goods pages, which override the
     * TrackParams position, column and business line. A null commodity raises an exception that
     * the catch below handles.
     */
    private static void shareCommodityTrack(String url, final String share_method, final ShareParams shareParams) {
        try {
            Commodity commodity = shareParams.getCommodity();
            ShareCommodity.Builder builder = new ShareCommodity.Builder().share_method(share_method)
                    .category_1(commodity.getCategory_1())
                    .category_id_1(commodity.getCategory_id_1())
                    .category_2(commodity.getCategory_2())
                    .category_id_2(commodity.getCategory_id_2())
                    .category_3(commodity.getCategory_3())
                    .category_id_3(commodity.getCategory_id_3())
                    .commodity_id(commodity.getCommodity_id())
                    .commodity_name(commodity.getCommodity_name())
                    .share_url(shareParams.getLink())
                    .commodity_price(commodity.getCommodity_price());
            TrackParams trackParams = shareParams.getTrackParams();
            if (trackParams != null) {
                if (!TextUtils.isEmpty(trackParams.getBusiness_line())) {
                    builder.business_line(trackParams.getBusiness_line());
                }
                if (!TextUtils.isEmpty(trackParams.getColumn_name())) {
                    builder.column_name(trackParams.getColumn_name());
                }
                if (!TextUtils.isEmpty(trackParams.getPosition())) {
                    builder.position(trackParams.getPosition());
                }
                if (!TextUtils.isEmpty(trackParams.getShare_url())) {
                    builder.share_url(trackParams.getShare_url());
                }
            }
            // The match is on the app host URL plus "goods/", so a goods-detail commodity shared
            // from another host keeps the TrackParams labels.
            if (url != null && url.contains(AppUrlAddress.getAppHostUrl() + "goods/")) {
                builder.position("商品详情页").column_name("电商商品").business_line("电商");
            }
            Tracker.Share.shareCommodity(JSONUtils.toJSONObject(builder.build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic share event: an empty share_method or a null shareParams logs nothing.
     */
    private static void commonTrack(String share_method, ShareParams shareParams) {
        try {
            if(TextUtils.isEmpty(share_method) || shareParams == null){
                return;
            }
            // The link is the default share URL, and a non-empty TrackParams share_url replaces it
            // below.
            CommonShareCommodityBean.Builder builder = new CommonShareCommodityBean.Builder().shareUrl(shareParams.getLink()).shareMethod(share_method);
            TrackParams trackParams = shareParams.getTrackParams();
            if (trackParams != null) {
                if (!TextUtils.isEmpty(trackParams.getBusiness_line())) {
                    builder.businessLine(trackParams.getBusiness_line());
                }
                if (!TextUtils.isEmpty(trackParams.getColumn_name())) {
                    builder.columnName(trackParams.getColumn_name());
                }
                if (!TextUtils.isEmpty(trackParams.getPosition())) {
                    builder.position(trackParams.getPosition());
                }
                if (!TextUtils.isEmpty(trackParams.getShare_url())) {
                    builder.shareUrl(trackParams.getShare_url());
                }
            }
            Commodity commodity = shareParams.getCommodity();
            // The commodity id is added only when it is present, so a share with no commodity
            // still logs, just without an id.
            if(commodity!=null && !TextUtils.isEmpty(commodity.getCommodity_id())){
                builder.commodityId(commodity.getCommodity_id());
            }
            Tracker.Share.shareCommodity(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Member share event with fixed business-line and column labels. The position depends on the
     * card and membership.
     */
    private static void shareMemberTrack(String share_method, ShareParams shareParams) {
        try {
            String position = "";
            // Card type 3 takes priority over membership: cardType 3 with isMember 1 gives the
            // invite page, while cardType 2 with isMember 1 gives the purchased page.
            if (3 == shareParams.getCommodity().getCardType()) {
                position = "邀请亲友页";
            } else if (shareParams.getCommodity().getIsMember() != null && 1 == shareParams.getCommodity().getIsMember()) {
                position = "黑卡会员已购页";
            } else if (shareParams.getCommodity().getIsMember() != null && 0 == shareParams.getCommodity().getIsMember()) {
                position = "黑卡会员未购页";
            }
            Tracker.Share.shareCommodity(JSONUtils.toJSONObject(new ShareCommodity.Builder().share_method(share_method)
                    .share_url(shareParams.getLink())
                    .business_line("会员")
                    .column_name("黑卡会员")
                    .position(position)
                    .build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
