/*
 * Wraps the coupon, banner, exposure, three-order gift, group-buy popup, rolling barrage and
 * rob-coupon calls of the expert service into RxJava Observables. Each method builds its request
 * object from its arguments, obtains the service through the ServiceManager singleton and calls
 * the matching endpoint. Most methods then compose RxHelper.handleResult(), so the Observable
 * emits the payload type the method declares. The two coupon-fetch methods return the service's
 * BaseResponse envelope unchanged instead. A single shared instance is reached through
 * getInstance, and no state is kept between calls.
 */
package api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.CouponsBean;
import com.dorrotor.base_lib.net.req.FetchCouponPacksReq;
import com.dorrotor.base_lib.net.req.FetchCouponReq;
import com.dorrotor.base_lib.net.req.FetchGroupBuyPopupCouponReq;
import com.dorrotor.base_lib.net.req.QueryPwdCouponReq;
import com.dorrotor.base_lib.net.req.RobCouponReq;
import com.dorrotor.base_lib.net.req.RollingBarrageReq;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftInfoReq;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftPayPopReq;
import com.dorrotor.base_lib.net.req.UnusedCouponNumReq;
import com.dorrotor.base_lib.net.req.banner.BannerReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes;
import com.dorrotor.base_lib.net.res.CouponFetchToolQueryRes;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.exposure.ExposureResponse;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CouponApi {
    /**
     * The constructor is public, so callers can still create separate instances. The class keeps
     * no fields, so such instances behave exactly like the shared one.
     */
    public CouponApi() {
    }

    /**
     * The nested holder is initialized by the JVM on first access from getInstance, which creates
     * the instance lazily. Class initialization guarantees that this happens once, even when
     * getInstance is called concurrently.
     */
    public static final class Holder {
        public static final CouponApi instance = new CouponApi();
    }

    public static CouponApi getInstance() {
        return Holder.instance;
    }

    /**
     * 查询领券工具浮窗信息
     */
    public Observable<CouponFetchToolFloatingRes> fetchCouponToolFloating(long userId) {
        // The user id is wrapped in the shared CommonUserIdReq body, which the other two
        // coupon-tool queries below reuse.
        CommonUserIdReq req = new CommonUserIdReq(userId);
        return ServiceManager.getInstance()
                .getExpertService()
                .fetchCouponToolFloating(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询领券工具信息
     */
    public Observable<CouponFetchToolQueryRes> fetchCouponToolQuery(long userId) {
        CommonUserIdReq req = new CommonUserIdReq(userId);
        return ServiceManager.getInstance()
                .getExpertService()
                .fetchCouponToolQuery(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询领券工具浮窗数据
     */
    public Observable<CouponFetchToolFloatingRes> fetchCouponToolStatus(long userId) {
        // This method yields the same CouponFetchToolFloatingRes type as fetchCouponToolFloating
        // but calls a different endpoint, so callers choose between the two by endpoint, not by
        // result type.
        CommonUserIdReq req = new CommonUserIdReq(userId);
        return ServiceManager.getInstance()
                .getExpertService()
                .fetchCouponToolStatus(req)
                .compose(RxHelper.handleResult());
    }


    /**
     * 领取优惠券
     */
    public Observable<BaseResponse<FetchCouponRes>> fetchCoupon(long userId,
                                                                String key) {
        // No handleResult transformer is applied here. The BaseResponse envelope reaches the
        // caller, which must read its status and payload itself.
        FetchCouponReq req = new FetchCouponReq(userId, key);
        return ServiceManager.getInstance()
                .getExpertService()
                .fetchSingleCoupon(req);
    }


    /**
     * 领取优惠券包
     */
    public Observable<BaseResponse<List<FetchCouponRes>>> fetchCouponPacks(long userId,
                                                                           String key) {
        // As with fetchCoupon, the envelope is not unwrapped, but its payload is a list of
        // FetchCouponRes rather than a single one.
        FetchCouponPacksReq req = new FetchCouponPacksReq(userId, key);
        return ServiceManager.getInstance()
                .getExpertService()
                .fetchCouponPacks(req);
    }


    /**
     * 拼团弹窗 - 领取优惠券
     */
    public Observable<FetchGroupBuyPopupCouponRes> fetchGroupBuyPopupCoupon(long groupId) {
        // This variant identifies the popup by group id. The retry variant below sends an empty
        // body instead.
        FetchGroupBuyPopupCouponReq req = new FetchGroupBuyPopupCouponReq(groupId);
        return ServiceManager.getInstance()
                .getExpertService()
                .fetchGroupBuyPopupCoupon(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Description: 查询 banner 信息
     */
    public Observable<BannerBean> fetchBanner(String bannerCode) {

        // The banner code is the only field sent. fetchExposure reuses the same BannerReq type to
        // carry a page position code.
        BannerReq req = new BannerReq(bannerCode);
        return ServiceManager.getInstance().getExpertService().fetchBanner(req).compose(RxHelper.handleResult());
    }

    /**
     * Description: 获取曝光信息
     */
    public Observable<ExposureResponse> fetchExposure(String pagePositionCode) {
        // A page position code is placed in a BannerReq, so both banner and exposure lookups share
        // one request shape while calling different endpoints.
        BannerReq req = new BannerReq(pagePositionCode);
        return ServiceManager.getInstance().getExpertService().fetchExposure(req).compose(RxHelper.handleResult());
    }

    /**
     * Description: 获取三单礼信息
     */
    public Observable<ArrayList<ThreeOrderGiftInfoRes>> fetchThreeOrderGiftInfo(long userId) {
        ThreeOrderGiftInfoReq req = new ThreeOrderGiftInfoReq(userId);
        return ServiceManager.getInstance().getExpertService().fetchThreeOrderGiftInfo(req).compose(RxHelper.handleResult());
    }

    /**
     * Description: 获取三单礼支付弹窗信息
     */
    public Observable<ThreeOrderGiftPayPopRes> fetchThreeOrderGiftPayPop(long userId,String key,long preTradeId) {
        // All three values are passed straight into the request. The preTradeId ties the popup
        // query to a pending trade.
        ThreeOrderGiftPayPopReq req = new ThreeOrderGiftPayPopReq(userId,key,preTradeId);
        return ServiceManager.getInstance().getExpertService().fetchThreeOrderGiftPayPop(req).compose(RxHelper.handleResult());
    }

    /**
     * 拼团弹窗优惠券
     */
    public Observable<FetchGroupBuyPopupCouponRes> fetchGroupBuyPopupCouponWithRetry(boolean isRetry) {
        // Only an empty VoidReq is sent. isRetry is passed to RxHelper.handleResultWithRetry,
        // which decides the retry handling; the plain handleResult used elsewhere is not applied
        // here.
        return ServiceManager.getInstance()
                .getExpertService()
                .queryGroupBuyPopupCoupon(new VoidReq())
                .compose(RxHelper.handleResultWithRetry(isRetry));
    }

    /**
     * 滚动弹幕列表
     */
    public Observable<List<RollingBarrageRes>> fetchRollingBarrage() {
        // This call sends a RollingBarrageReq, whereas fetchRollingBarrageList below sends a
        // VoidReq to a different endpoint. Both yield the same list type.
        return ServiceManager.getInstance().getExpertService().fetchRollingBarrage(new RollingBarrageReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 滚动弹幕列表（无参请求）
     */
    public Observable<List<RollingBarrageRes>> fetchRollingBarrageList() {
        return ServiceManager.getInstance().getExpertService().fetchRollingBarrageList(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询拼团弹窗信息
     */
    public Observable<QueryGroupBuyPopupRes> fetchGroupBuyPopupQuery() {
        return ServiceManager.getInstance().getExpertService().queryGroupBuyPopup(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询口令优惠券
     */
    public Observable<QueryPwdCouponRes> queryPwdCoupon(String familyId) {
        // The family id is the only input, and it is sent as a string.
        QueryPwdCouponReq req = new QueryPwdCouponReq(familyId);
        return ServiceManager.getInstance().getExpertService().queryPwdCoupon(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 未使用优惠券张数
     */
    public Observable<Integer> fetchUnusedCouponNum(long userId) {
        UnusedCouponNumReq req = new UnusedCouponNumReq(userId);
        return ServiceManager.getInstance().getExpertService().fetchUnusedCouponNum(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Description:  抢优惠券
     */
    public Observable<CouponsBean> robCoupon(long courseId, String goodsType, long awardCouponRecordId) {
        // The request is filled through setters, and the parameter names differ from the field
        // names: courseId becomes groupId, goodsType becomes key, and awardCouponRecordId becomes
        // liveCouponRecordId.
        RobCouponReq req = new RobCouponReq();
        // The user id is read from UserPrefs when robCoupon is called, not when the Observable is
        // subscribed. A subscription made later still carries the id captured at call time.
        req.setUserId(UserPrefs.getUserId());
        req.setGroupId(courseId);
        req.setKey(goodsType);
        req.setLiveCouponRecordId(awardCouponRecordId);
        return ServiceManager.getInstance().getExpertService().robCoupon(req)
                .compose(RxHelper.handleResult());
    }
}
