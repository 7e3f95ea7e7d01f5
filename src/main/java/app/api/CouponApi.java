/*
 * Declares coupon, group-buy popup, banner, rolling-barrage, gift, tab-config, member-popup and
 * fission calls as one Retrofit interface. Each method returns a cold Observable that posts its
 * request body only on subscription, then delivers either the parsed reply or an error. Several
 * methods share a path and differ only in name, or in the type the reply is parsed into. Callers
 * must pick the method whose declared types match the fields they set and read.
 */
package app.api;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.columntab.QueryTabConfigReq;
import com.dorrotor.base_lib.net.columntab.QueryTabConfigResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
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
import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes;
import com.dorrotor.base_lib.net.res.CouponFetchToolQueryRes;
import com.dorrotor.base_lib.net.res.CurMemberMonthlyConfigBean;
import com.dorrotor.base_lib.net.res.CurMemberMonthlyConfigReq;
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

/**
 * Paths without a leading slash resolve under the base URL's path. Paths that start with a slash,
 * such as getUserFission and the /mall/ group at the end, resolve from the host root. The two
 * kinds only land on the same prefix when the base URL has no path.
 */
public interface CouponApi {

    //拼团弹窗领券
    @POST("groupbuypopup/v2/fetchCoupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> fetchGroupBuyPopupCoupon(@Body FetchGroupBuyPopupCouponReq
                                                                                           req);

    //查询进行中的拼团交易
    @POST("mall/group/buy/v2/queryOngoingGroupBuyTrade")
    Observable<BaseResponse<List<OngoingGroupBuyV2TradeRes>>> queryOngoingGroupBuy
    (@Body OngoingGroupBuyV2TradeReq req);

    /*滚动栏*/
    @POST("mall/group/buy/v2/rollingBarrage")
    Observable<BaseResponse<List<RollingBarrageRes>>> listRollingBarrage(@Body VoidReq params);

    /*滚动栏用户*/
    @POST("roll/barrage/users")
    Observable<BaseResponse<List<RollingBarrageRes>>> listRollingBarrageUsers(@Body RollingBarrageReq parmas);

    /*3单赠礼*/
    @POST("gift/userActivity/info")
    Observable<BaseResponse<ArrayList<ThreeOrderGiftInfoRes>>> getGiftInfo(@Body ThreeOrderGiftInfoReq req);

    /*领取券包*/
    @POST("mall/card/packs/fetch")
    Observable<BaseResponse<List<FetchCouponRes>>> fetchCouponPacks(@Body FetchCouponPacksReq req);

    /*3单赠礼-支付弹窗*/
    @POST("gift/pay/popwin")
    Observable<BaseResponse<ThreeOrderGiftPayPopRes>> getGiftPayPopup(@Body ThreeOrderGiftPayPopReq req);

    /*抢券*/
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<CouponsBean>> fetchCoupon(@Body RobCouponReq req);

    /*提醒领券组件配置*/
    @POST("couponMarketingTools/remindTool/query")
    Observable<BaseResponse<CouponFetchToolFloatingRes>> queryRemindTool(@Body CommonUserIdReq req);

    /*查询领券工具配置*/
    @POST("couponMarketingTools/fetchTool/query")
    Observable<BaseResponse<CouponFetchToolQueryRes>> queryFetchTool(@Body CommonUserIdReq req);

    /*查询领券工具悬浮入口配置*/
    @POST("couponMarketingTools/fetchTool/queryFloating")
    Observable<BaseResponse<CouponFetchToolFloatingRes>> queryFloatingFetchTool(@Body CommonUserIdReq req);

    /*查询口令券*/
    @POST("pwdCoupon/query")
    Observable<BaseResponse<QueryPwdCouponRes>> queryPwdCoupon(@Body QueryPwdCouponReq req);

    //查询交易后相关优惠券
    @POST("card/activity/coupon/queryByTrade")
    Observable<BaseResponse<CouponQueryByTradeRes>> queryCouponByTrade(@Body CouponQueryByTradeReq req);

    //查询用户拼团券
    @POST("groupbuypopup/v2/getUserGroupBuyV2Coupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> getGroupBuyCoupon(@Body VoidReq voidReq);

    //查询新版banner
    @POST("new/banner/get")
    Observable<BaseResponse<ArrayList<PayResultNewBannerBean>>> getNewBanners(@Body NewBannerReq req);

    //查询banner曝光信息
    @POST("card/banner/index")
    Observable<BaseResponse<ExposureResponse>> getExposureBanner(@Body BannerReq req);

    // 查询拼团弹窗
    @POST("groupbuypopup/v2/query")
    Observable<BaseResponse<QueryGroupBuyPopupRes>> queryGroupBuyPopup(@Body VoidReq voidReq);

    //查询banner
    @POST("card/banner/index")
    Observable<BaseResponse<BannerBean>> getBanners(@Body BannerReq req);

    //查询tab配置
    @POST("page/tab/queryTabConfig")
    Observable<BaseResponse<QueryTabConfigResponse>> queryTabConfig(@Body QueryTabConfigReq req);

    /**
     * Takes and returns the same types as queryTabConfig but posts to the default path, so one
     * QueryTabConfigReq and one result handler can serve both calls.
     */
    @POST("page/tab/queryDefault")
    Observable<BaseResponse<QueryTabConfigResponse>> queryDefaultTabConfig(@Body QueryTabConfigReq req);

    //查询当前会员弹窗配置
    @POST("card/popUp/queryCurMemberMonthlyConfig")
    Observable<BaseResponse<CurMemberMonthlyConfigBean>> queryMemberMonthlyConfig(@Body CurMemberMonthlyConfigReq req);

    //查询用户裂变信息
    @POST("/card/fission/getUserFission")
    Observable<BaseResponse<UserFissionBean>> getUserFission(@Body GetUserFissionReq getUserFissionReq);

    /**
     * Posts to the same path as fetchCoupon and robCoupon, but serializes a FetchCouponReq and
     * parses the reply as a single FetchCouponRes. The fields sent and read depend on which of the
     * three methods is called.
     */
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<FetchCouponRes>> fetchSingleCoupon(@Body FetchCouponReq fetchCouponReq);

    /**
     * fetchUnusedCouponNum further down posts the same request and parses the same Integer
     * payload.
     */
    @POST("mall/card/coupon/myUnusedCouponNum")
    Observable<BaseResponse<Integer>> getUnusedCouponNum(@Body UnusedCouponNumReq unusedCouponNumReq);

    // Further calls of this service, under the names its callers use.

    @POST("/mall/fetchBanner")
    Observable<BaseResponse<BannerBean>> fetchBanner(@Body BannerReq req);

    /**
     * Parses into the same type as queryFloatingFetchTool, but posts to a host-root /mall/ path
     * instead of the couponMarketingTools path.
     */
    @POST("/mall/fetchCouponToolFloating")
    Observable<BaseResponse<CouponFetchToolFloatingRes>> fetchCouponToolFloating(@Body CommonUserIdReq req);

    /**
     * Same types as queryFetchTool, on a different host-root path.
     */
    @POST("/mall/fetchCouponToolQuery")
    Observable<BaseResponse<CouponFetchToolQueryRes>> fetchCouponToolQuery(@Body CommonUserIdReq req);

    /**
     * Reuses the floating-entry response type for a status path. The same CommonUserIdReq body
     * serves every coupon-tool query here.
     */
    @POST("/mall/fetchCouponToolStatus")
    Observable<BaseResponse<CouponFetchToolFloatingRes>> fetchCouponToolStatus(@Body CommonUserIdReq req);

    /**
     * Returns ExposureResponse like getExposureBanner, but from a host-root path.
     * getExposureBanner and getBanners both post to card/banner/index and parse that one reply
     * into different types.
     */
    @POST("/mall/fetchExposure")
    Observable<BaseResponse<ExposureResponse>> fetchExposure(@Body BannerReq req);

    /**
     * Same path and types as listRollingBarrageUsers.
     */
    @POST("roll/barrage/users")
    Observable<BaseResponse<List<RollingBarrageRes>>> fetchRollingBarrage(@Body RollingBarrageReq req);

    /**
     * The result type matches listRollingBarrage, but the path differs, and the only argument is a
     * VoidReq.
     */
    @POST("/mall/fetchRollingBarrageList")
    Observable<BaseResponse<List<RollingBarrageRes>>> fetchRollingBarrageList(@Body VoidReq req);

    /**
     * Same request and result as getGiftInfo.
     */
    @POST("gift/userActivity/info")
    Observable<BaseResponse<ArrayList<ThreeOrderGiftInfoRes>>> fetchThreeOrderGiftInfo(@Body ThreeOrderGiftInfoReq req);

    /**
     * Same request and result as getGiftPayPopup.
     */
    @POST("gift/pay/popwin")
    Observable<BaseResponse<ThreeOrderGiftPayPopRes>> fetchThreeOrderGiftPayPop(@Body ThreeOrderGiftPayPopReq req);

    @POST("mall/card/coupon/myUnusedCouponNum")
    Observable<BaseResponse<Integer>> fetchUnusedCouponNum(@Body UnusedCouponNumReq req);

    /**
     * Same path and types as queryOngoingGroupBuy.
     */
    @POST("mall/group/buy/v2/queryOngoingGroupBuyTrade")
    Observable<BaseResponse<List<OngoingGroupBuyV2TradeRes>>> getOngoingGroupBuyV2Trade(@Body OngoingGroupBuyV2TradeReq req);

    /**
     * Same path and types as queryMemberMonthlyConfig.
     */
    @POST("card/popUp/queryCurMemberMonthlyConfig")
    Observable<BaseResponse<CurMemberMonthlyConfigBean>> queryCurMemberMonthlyConfig(@Body CurMemberMonthlyConfigReq req);

    /**
     * Same path and types as fetchCoupon. fetchSingleCoupon also posts here, with different
     * request and result types.
     */
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<CouponsBean>> robCoupon(@Body RobCouponReq req);

    /**
     * Parses into the same type as getGroupBuyCoupon and fetchGroupBuyPopupCoupon, but posts a
     * VoidReq to a host-root path.
     */
    @POST("/mall/queryGroupBuyPopupCoupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> queryGroupBuyPopupCoupon(@Body VoidReq req);
}
