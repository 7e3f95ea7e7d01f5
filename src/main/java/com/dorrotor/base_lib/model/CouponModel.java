/*
 * Wraps the card service's coupon, banner, exposure, barrage and gift endpoints in RxJava
 * Observables. Each method builds one request object and calls the service from
 * ServiceFactory.getServiceFactory(). Most methods then compose RxHelper.handleResult() so
 * subscribers get the payload type. A single instance is created lazily by the holder class and
 * returned by newInstance(), which returns that same object every time. The class keeps no state
 * of its own.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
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
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.exposure.ExposureResponse;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CouponModel {

    private CouponModel() {
    }

    public static CouponModel newInstance() {
        return CouponModelHolder.couponModel;
    }


    public Observable<Integer> queryUnusedCouponNum(long userId) {
        UnusedCouponNumReq unusedCouponNumReq = new UnusedCouponNumReq(userId);
        return ServiceFactory.getServiceFactory().getCardService()
                .unusedCouponNumber_ob(unusedCouponNumReq)
                .compose(RxHelper.handleResult());
    }


    /**
     * The user id is not a parameter. It is read from LoginUtils.getUserId() each time this method
     * runs, so the request carries whatever that method returns at that moment.
     */
    public Observable<CouponsBean> robCoupon(long groupId, String key, long liveCouponRecordId) {
        RobCouponReq robCouponReq = new RobCouponReq();
        robCouponReq.setUserId(LoginUtils.getUserId());
        robCouponReq.setGroupId(groupId);
        robCouponReq.setKey(key);
        robCouponReq.setLiveCouponRecordId(liveCouponRecordId);
        return ServiceFactory.getServiceFactory().getCardService()
                .robCoupon(robCouponReq)
                .compose(RxHelper.handleResult());
    }


    public Observable<BannerBean> getBanner(String id) {
        BannerReq bannerReq = new BannerReq(id);
        return ServiceFactory.getServiceFactory().getCardService()
                .getBanner(bannerReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends the same BannerReq shape as getBanner, with the same id, but to the exposure endpoint.
     */
    public Observable<ExposureResponse> getExposure(String id) {
        BannerReq bannerReq = new BannerReq(id);
        return ServiceFactory.getServiceFactory().getCardService()
                .getExposure(bannerReq)
                .compose(RxHelper.handleResult());
    }


    public Observable<QueryPwdCouponRes> queryPwdCoupon(String pwd) {
        QueryPwdCouponReq queryPwdCouponReq = new QueryPwdCouponReq(pwd);
        return ServiceFactory.getServiceFactory().getCardService()
                .queryPwdCoupon(queryPwdCouponReq)
                .compose(RxHelper.handleResult());
    }


    /**
     * Returns the raw BaseResponse without RxHelper.handleResult(), so the caller must check the
     * response status itself. fetchCouponPacks below does the same for a list of coupons.
     */
    public Observable<BaseResponse<FetchCouponRes>> fetchCoupon(long channelId, String config) {
        FetchCouponReq fetchCouponReq = new FetchCouponReq(channelId, config);
        return ServiceFactory.getServiceFactory().getCardService()
                .fetchCoupon(fetchCouponReq);
    }


    public Observable<BaseResponse<List<FetchCouponRes>>> fetchCouponPacks(long channelId, String config) {
        FetchCouponPacksReq fetchCouponPacksReq = new FetchCouponPacksReq(channelId, config);
        return ServiceFactory.getServiceFactory().getCardService()
                .fetchCouponPacks(fetchCouponPacksReq);
    }


    /**
     * Sends an empty VoidReq to rollingBarrage, while queryAvatarGroup sends a RollingBarrageReq
     * to rollingBarrage1. Both emit the same list type.
     */
    public Observable<List<RollingBarrageRes>> rollingBarrage() {
        VoidReq req = new VoidReq();
        return ServiceFactory.getServiceFactory().getCardService()
                .rollingBarrage(req)
                .compose(RxHelper.handleResult());
    }

    public Observable<List<RollingBarrageRes>> queryAvatarGroup() {
        RollingBarrageReq req = new RollingBarrageReq();
        return ServiceFactory.getServiceFactory().getCardService()
                .rollingBarrage1(req)
                .compose(RxHelper.handleResult());
    }


    public Observable<QueryGroupBuyPopupRes> queryGroupBuyPopup() {
        VoidReq req = new VoidReq();
        return ServiceFactory.getServiceFactory().getCardService()
                .queryGroupBuyPopup(req)
                .compose(RxHelper.handleResult());
    }


    public Observable<FetchGroupBuyPopupCouponRes> fetchGroupBuyPopupCoupon(long configId) {
        FetchGroupBuyPopupCouponReq req = new FetchGroupBuyPopupCouponReq(configId);
        return ServiceFactory.getServiceFactory().getCardService()
                .fetchGroupBuyPopupCoupon(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * ignoreDataNull is passed through to RxHelper.handleResult(boolean). This is the only method
     * here that gives the handler a flag.
     */
    public Observable<FetchGroupBuyPopupCouponRes> getUserGroupBuyV2Coupon(boolean ignoreDataNull) {
        VoidReq req = new VoidReq();
        return ServiceFactory.getServiceFactory().getCardService()
                .getUserGroupBuyV2Coupon(req)
                .compose(RxHelper.handleResult(ignoreDataNull));
    }

    /**
     * Takes userId explicitly, unlike robCoupon, which reads it from LoginUtils.
     */
    public Observable<ArrayList<ThreeOrderGiftInfoRes>> getThreeOrderGiftInfo(long userId) {
        ThreeOrderGiftInfoReq req = new ThreeOrderGiftInfoReq(userId);
        return ServiceFactory.getServiceFactory().getCardService()
                .getThreeOrderGiftInfo(req)
                .compose(RxHelper.handleResult());
    }

    public Observable<ThreeOrderGiftPayPopRes> getThreeOrderGiftPayPopInfo(long userId, String tradeId, long payAmount) {
        ThreeOrderGiftPayPopReq req = new ThreeOrderGiftPayPopReq(userId, tradeId, payAmount);
        return ServiceFactory.getServiceFactory().getCardService()
                .getThreeOrderGiftPayPopInfo(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Holder class, so the instance is built on the first newInstance() call, and class
     * initialisation makes that thread-safe.
     */
    private static final class CouponModelHolder {
        static final CouponModel couponModel = new CouponModel();
    }
}
