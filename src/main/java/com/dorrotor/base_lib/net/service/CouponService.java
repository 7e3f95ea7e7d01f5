/*
 * Declares Retrofit POST endpoints, each returning an Observable, for coupons and coupon packs,
 * group-buy pop-ups and orders, rolling barrages, password coupons, page tab config, banners and
 * order-gift pop-ups. Several paths are bound twice with different response types, so the same
 * reply is parsed as whichever type the called method declares. Only getUserFission's path has a
 * leading slash, which makes it resolve from the host root, while the rest are appended to the
 * base URL's path.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.columntab.QueryTabConfigReq;
import com.dorrotor.base_lib.net.columntab.QueryTabConfigResponse;
import com.dorrotor.base_lib.net.member.MemberMonthCoupon;
import com.dorrotor.base_lib.net.myBean.CouponsBean;
import com.dorrotor.base_lib.net.req.FetchCouponPacksReq;
import com.dorrotor.base_lib.net.req.FetchCouponReq;
import com.dorrotor.base_lib.net.req.FetchGroupBuyPopupCouponReq;
import com.dorrotor.base_lib.net.req.GetUserFissionReq;
import com.dorrotor.base_lib.net.req.QueryPwdCouponReq;
import com.dorrotor.base_lib.net.req.RobCouponReq;
import com.dorrotor.base_lib.net.req.RollingBarrageReq;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftInfoReq;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftPayPopReq;
import com.dorrotor.base_lib.net.req.UnusedCouponNumReq;
import com.dorrotor.base_lib.net.req.banner.BannerReq;
import com.dorrotor.base_lib.net.req.banner.NewBannerReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.exposure.ExposureResponse;
import com.dorrotor.base_lib.net.res.pay.PayResultNewBannerBean;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeReq;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.net.trade.OngoingGroupBuyV2TradeReq;
import com.dorrotor.base_lib.net.trade.OngoingGroupBuyV2TradeRes;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponService {
    @POST("/card/fission/getUserFission")
    Observable<BaseResponse<UserFissionBean>> getUserFission(@Body GetUserFissionReq params);
    /**
     * Packs return a list of FetchCouponRes, while fetchCoupon returns a single one.
     */
    @POST("mall/card/packs/fetch")
    Observable<BaseResponse<List<FetchCouponRes>>> fetchCouponPacks(@Body FetchCouponPacksReq params);
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<FetchCouponRes>> fetchCoupon(@Body FetchCouponReq params);
    /**
     * The data is an Integer count.
     */
    @POST("mall/card/coupon/myUnusedCouponNum")
    Observable<BaseResponse<Integer>> unusedCouponNumber_ob(@Body UnusedCouponNumReq params);

    /**
     * Same endpoint as fetchCoupon, but with its own request type and the data parsed as
     * CouponsBean.
     */
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<CouponsBean>> robCoupon(@Body RobCouponReq params);
    /**
     * Takes only an empty VoidReq body.
     */
    @POST("groupbuypopup/v2/query")
    Observable<BaseResponse<QueryGroupBuyPopupRes>> queryGroupBuyPopup(@Body VoidReq voidReq);
    @POST("groupbuypopup/v2/fetchCoupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> fetchGroupBuyPopupCoupon(@Body FetchGroupBuyPopupCouponReq req);
    /**
     * Lives under card/activity rather than mall/card.
     */
    @POST("card/activity/coupon/queryByTrade")
    Observable<BaseResponse<CouponQueryByTradeRes>> activityCouponQueryByTrade(@Body CouponQueryByTradeReq request);

    /**
     * Takes an empty body and parses the data as FetchGroupBuyPopupCouponRes, the same type that
     * fetchGroupBuyPopupCoupon returns.
     */
    @POST("groupbuypopup/v2/getUserGroupBuyV2Coupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> getUserGroupBuyV2Coupon(@Body VoidReq req);
    /**
     * 滚动弹幕
     */
    @POST("roll/barrage/users")
    Observable<BaseResponse<List<RollingBarrageRes>>> rollingBarrage1(@Body RollingBarrageReq req);

    /**
     * Differs from rollingBarrage1 in path and takes an empty VoidReq body; both return a list of
     * RollingBarrageRes.
     */
    @POST("mall/group/buy/v2/rollingBarrage")
    Observable<BaseResponse<List<RollingBarrageRes>>> rollingBarrage(@Body VoidReq req);

    /**
     * Takes an empty VoidReq body and parses the data as MemberMonthCoupon.
     */
    @POST("mall/card/coupon/querygroup/member")
    Observable<BaseResponse<MemberMonthCoupon>> acquireMemberMonthCoupon(@Body VoidReq voidReq);
    /**
     * 查询口令红包
     */
    @POST("pwdCoupon/query")
    Observable<BaseResponse<QueryPwdCouponRes>> queryPwdCoupon(@Body QueryPwdCouponReq req);

    /**
     * 查询页面配置
     */
    @POST("page/tab/queryTabConfig")
    Observable<BaseResponse<QueryTabConfigResponse>> pageTabQueryTabConfig(@Body QueryTabConfigReq basicParamsReq);

    /**
     * 查询页面默认配置
     */
    @POST("page/tab/queryDefault")
    Observable<BaseResponse<QueryTabConfigResponse>> pageTabQueryTabConfigDefault(@Body QueryTabConfigReq basicParamsReq);

    /**
     * 查询拼团进行中订单
     */
    @POST("mall/group/buy/v2/queryOngoingGroupBuyTrade")
    Observable<BaseResponse<List<OngoingGroupBuyV2TradeRes>>> queryOngoingGroupBuyV2Trade(@Body OngoingGroupBuyV2TradeReq ongoingGroupBuyV2TradeReq);
    /**
     * getExposure and getBanner post the same BannerReq to card/banner/index; the data is parsed
     * as ExposureResponse here and as BannerBean below.
     */
    @POST("card/banner/index")
    Observable<BaseResponse<ExposureResponse>> getExposure(@Body BannerReq bannerReq);

    @POST("card/banner/index")
    Observable<BaseResponse<BannerBean>> getBanner(@Body BannerReq bannerReq);

    /**
     * Returns an ArrayList, like getThreeOrderGiftInfo below.
     */
    @POST("new/banner/get")
    Observable<BaseResponse<ArrayList<PayResultNewBannerBean>>> getPayResultNewBanner(@Body NewBannerReq newBannerReq);

    @POST("gift/userActivity/info")
    Observable<BaseResponse<ArrayList<ThreeOrderGiftInfoRes>>> getThreeOrderGiftInfo(@Body ThreeOrderGiftInfoReq threeOrderGiftInfoReq);

    /**
     * Returns a single ThreeOrderGiftPayPopRes, while getThreeOrderGiftInfo returns a list.
     */
    @POST("gift/pay/popwin")
    Observable<BaseResponse<ThreeOrderGiftPayPopRes>> getThreeOrderGiftPayPopInfo(@Body ThreeOrderGiftPayPopReq threeOrderGiftPayPopReq);

    /** Whether the card banner pop-up is switched on. */
    @POST("card/popup/switch")
    Observable<BaseResponse<Boolean>> popupSwitch(@Body VoidReq req);
}
