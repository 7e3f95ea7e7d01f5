/*
 * Records analytics events for share actions from web pages. trackShare is the entry point: from
 * the ShareParams commodity it picks one commodity-level event (common, member, plain Share or
 * goods detail), then from the current page URL it may add one page-level event. The helpers build
 * a tracker bean from the share channel and link, let non-empty trackParams fields overwrite
 * business line, column, position and share URL, and hand the result to Tracker or SensorsTracker.
 * Most helpers catch and print any exception, so a bad payload only drops the event;
 * trackPunchClockShare and trackMathBoxShare have no such guard.
 */
package com.dorrotor.base_lib.jsbridge;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.jsbridge.bean.Commodity;
import com.dorrotor.base_lib.jsbridge.bean.ShareParams;
import com.dorrotor.base_lib.jsbridge.bean.TrackParams;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.SessionHelper;

import app.config.ApiUrls;

import org.json.JSONObject;

import app.exposure2.Tracker;
import analytics.SensorsTracker;

/**
 * 分享埋点
 */
public class ShareTracker {

    /**
     * 普通分享埋点
     */
    public static void trackCommonShare(String shareChannel, ShareParams shareParams) {
        try {
            // An empty channel or null params sends nothing; a null commodity is allowed and only
            // leaves commodityId unset.
            if (TextUtils.isEmpty(shareChannel) || shareParams == null) {
                return;
            }
            CommonShareCommodityBean.Builder builder = new CommonShareCommodityBean.Builder()
                    .shareUrl(shareParams.getLink())
                    .shareMethod(shareChannel);
            //业务线，栏目页，位置，分享链接这四个参数都从 trackParams 里面拿到
            if (shareParams.getTrackParams() != null) {
                TrackParams trackParams = shareParams.getTrackParams();
                if (!TextUtils.isEmpty(trackParams.getBusiness_line())) {
                    builder.businessLine(trackParams.getBusiness_line());
                }

                if (!TextUtils.isEmpty(trackParams.getColumn_name())) {
                    builder.columnName(trackParams.getColumn_name());
                }

                if (!TextUtils.isEmpty(trackParams.getPosition())) {
                    builder.position(trackParams.getPosition());
                }

                // shareUrl was first set from the link, so a non-empty trackParams share_url
                // replaces it, while an empty one keeps the link.
                if (!TextUtils.isEmpty(trackParams.getShare_url())) {
                    builder.shareUrl(trackParams.getShare_url());
                }
            }
            Commodity commodity = shareParams.getCommodity();
            if (commodity != null && !TextUtils.isEmpty(commodity.getCommodity_id())) {
                builder.commodityId(commodity.getCommodity_id());
            }
            Tracker.ShareCommodityTracker.trackShareCommodityJson(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 商品详情页分享
     */
    public static void trackCommodityShare(String currentUrl, String shareChannel, ShareParams shareParams) {
        try {
            // Neither shareParams nor its commodity is null-checked here; if either is null the
            // exception lands in the catch and no event is sent.
            Commodity commodity = shareParams.getCommodity();

            ShareCommodity.Builder builder = new ShareCommodity.Builder()
                    .share_method(shareChannel)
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
            //业务线，栏目页，位置，分享链接这四个参数都从 trackParams 里面拿到
            if (shareParams.getTrackParams() != null) {
                TrackParams trackParams = shareParams.getTrackParams();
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
            //商品详情页使用固定的位置、栏目和业务线
            if (currentUrl != null && currentUrl.contains(ApiUrls.baseUrl() + "goods/")) {
                builder.position("商品详情页")
                        .column_name("电商商品")
                        .business_line("电商");
            }
            // This variant sends the bean after JsonUtils turns it into a JSONObject, while
            // trackCommonShare passes its built bean straight to trackShareCommodityJson.
            Tracker.ShareCommodityTracker.trackShareCommodityJson(JsonUtils.toJSONObject(builder.build()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No null check or try block: shareParams must be non-null, which trackShare ensures before
     * calling it.
     */
    public static void trackPunchClockShare(String shareChannel, ShareParams shareParams) {
        CommonShareBean.Builder builder = new CommonShareBean.Builder()
                .shareUrl(shareParams.getLink())
                .shareMethod(shareChannel)
                .platform("APP")
                .position("21天打卡领奖学金页面");
        Tracker.CommonTracker.trackShareBuilder(builder);
    }


    /**
     * Same precondition as trackPunchClockShare; column and position are fixed, and only method
     * and link vary.
     */
    public static void trackMathBoxShare(String shareChannel, ShareParams shareParams) {
        CommonShareBean.Builder builder = new CommonShareBean.Builder()
                .columnName("数学盒子")
                .shareMethod(shareChannel)
                .position("数学盒子介绍页")
                .shareUrl(shareParams.getLink());
        Tracker.CommonTracker.trackShareBuilder(builder);
    }

    /**
     * 会员分享打点
     */
    public static void trackMemberShare(String shareMethod, ShareParams shareParams) {
        try{
            String position = "";
            // cardType 3 is tested first, so it wins even when isMember is set; otherwise isMember
            // 1 or 0 picks the page, and any other case sends an empty position. A null commodity
            // throws here and is caught.
            if (shareParams.getCommodity().getCardType() == 3) {
                position = "邀请亲友页";
            } else if (shareParams.getCommodity().getIsMember() != null && shareParams.getCommodity().getIsMember() == 1) {
                position = "黑卡会员已购页";
            } else if (shareParams.getCommodity().getIsMember() != null && shareParams.getCommodity().getIsMember() == 0) {
                position = "黑卡会员未购页";
            }
            ShareCommodity shareCommodity = new ShareCommodity.Builder()
                    .share_method(shareMethod)
                    .share_url(shareParams.getLink())
                    .business_line("会员")
                    .column_name("黑卡会员")
                    .position(position)
                    .build();

            Tracker.ShareCommodityTracker.trackShareCommodityJson(JsonUtils.toJSONObject(shareCommodity));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    public static void trackShareEvent(String shareMethod, ShareParams shareParams) {
        try {
            Commodity commodity = shareParams.getCommodity();
            // Without a commodity position no event is sent; trackShare only routes here when the
            // position is non-empty.
            if (TextUtils.isEmpty(commodity.getPosition())) {
                return;
            }
            String userId = String.valueOf(SessionHelper.getUserId(BaseApplication.getInstance().getApplicationContext()));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("commodity_id", commodity.getCommodity_id());
            jsonObject.put("share_url", shareParams.getLink());
            jsonObject.put("commodity_price", commodity.getCommodity_price());
            jsonObject.put("share_method", shareMethod);
            // The user id is sent as text; JSONObject.put with a null value removes the key, so a
            // null commodity id or link leaves that key out.
            jsonObject.put("userid", userId);
            jsonObject.put("position", commodity.getPosition());
            SensorsTracker.getInstance().trackEvent("Share", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackShare(String currentUrl, String shareChannel, ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }

        Commodity commodity = shareParams.getCommodity();
        // One commodity-level event is chosen, in this order: no or invalid commodity goes to the
        // common event, then a non-null isMember, then a non-empty position, then a goods-detail
        // commodity, else the common event again. For example a valid commodity with isMember 0
        // and a position set sends only the member event.
        if (commodity == null || !commodity.isValid()) {
            trackCommonShare(shareChannel, shareParams);
        } else if (commodity.getIsMember() != null) {
            //会员分享事件埋点
            trackMemberShare(shareChannel, shareParams);
        } else if (!TextUtils.isEmpty(commodity.getPosition())) {
            //分享事件埋点
            trackShareEvent(shareChannel, shareParams);
        } else if (commodity.isGoodsDetail()) {
            trackCommodityShare(currentUrl, shareChannel, shareParams);
        } else {
            trackCommonShare(shareChannel, shareParams);
        }

        //打卡页面
        if (!TextUtils.isEmpty(currentUrl)) {
            if (currentUrl.contains("/knowledge/punchTheClock/index")) {
                trackPunchClockShare(shareChannel, shareParams);
            } else if (currentUrl.contains("mathbox/index")) { // 数学盒子介绍页
                trackMathBoxShare(shareChannel, shareParams);
            } else if (currentUrl.contains("/knowledge/follow/share")) { // 古诗跟读分享页
                CommonShareCommodityBean.Builder builder = new CommonShareCommodityBean.Builder()
                        .businessLine("课程")
                        .columnName("古诗跟读")
                        .position("古诗跟读分享页")
                        .shareUrl(shareParams.getDataUrl())
                        .shareMethod(shareChannel);
                Tracker.CommonTracker.trackShareCommodityBuilder(builder);
            }
        }
    }
}
