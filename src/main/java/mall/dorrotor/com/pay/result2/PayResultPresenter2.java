/*
 * Loads the data for the payment result page and hands it to a PayResultView. loadPayResult is the
 * entry point: it rejects a missing bean or a trade id of 0 or less, loads the trade detail chain
 * and the banner for paid orders, and loads recommended goods for mall trades.
 * getTradeDetailAndPacketInfo runs the trade detail, coupon, three-order gift and red packet
 * requests in sequence. Each step writes into one shared PayTradeZipBean, so later steps decide
 * from what earlier steps stored. Its success handler shows the content and the result, then may
 * request member coupons. The other requests only log their failures.
 */
package mall.dorrotor.com.pay.result2;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.goods.PaymentGoodsRecommendReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.MemberCoupon;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeReq;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.CouponApi;
import api.DistributionApi;
import api.TradeRepository;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PayResultPresenter2 {

    public final PayResultView view;
    public final Context context;
    public PayPageTransferVO paymentBean;

    public PayResultPresenter2(PayResultView view, PayPageTransferVO paymentBean) {
        this.view = view;
        this.paymentBean = paymentBean;
        // The context is taken once from the view and used to build every HttpRxObserver below.
        this.context = view.getContext2();
    }

    public PayPageTransferVO getPaymentBean() {
        return paymentBean;
    }

    public void loadPayResult() {
        PayPageTransferVO transferVO = getPaymentBean();
        // A null bean or a trade id of 0 or less sends the view home before the toast is shown,
        // and nothing is requested.
        if (transferVO == null || transferVO.getTradeId() <= 0) {
            view.onLoadFailed();
            view.showToastMessage("订单号异常");
            return;
        }
        // Example: an unpaid mall trade skips the trade detail chain and the banner, and only
        // loads recommendations.
        if (transferVO.isPaySuccess()) {
            //订单信息
            getTradeDetailAndPacketInfo(transferVO);
            //BANNER 信息
            fetchBanner();
        }
        //获取推荐商品
        if (transferVO.isMallTrade()) {
            getGoodsRecommends();
        }
    }

    public final void fetchBanner() {
        String placementType ="PAY_RESULT_BANNER";
        CouponApi.getInstance()
                .fetchBanner(placementType)
                .subscribe(new HttpRxObserver<BannerBean>(context, this + "getBanner") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(BannerBean bannerBean) {
                        view.showBanner(bannerBean);
                    }
                });
    }

    public final void getGoodsRecommends() {
        PaymentGoodsRecommendReq req = new PaymentGoodsRecommendReq(21L, UserPrefs.getUserId(), 50);
        boolean openPersonRec = AppPreferences.isPersonRecommendSwitchOn();
        // The personal recommendation switch is sent as flag 1 when on and 0 when off.
        req.setOpenRecFlag(openPersonRec ? 1 : 0);
        ServiceManager.getInstance()
                .getAddressService()
                .getPaymentGoodsRecommend(req)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<List<AlgoGoodsRecommendBean>>(context, this + "getGoodsRecommends") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(List<AlgoGoodsRecommendBean> beans) {
                        view.showRecommendGoods(beans);
                    }
                });
    }

    /**
     * Called only from the trade detail success handler, for member orders whose trade is not
     * virtual.
     */
    public final void getMemberCoupon(long tradeId) {
        ServiceManager.getInstance()
                .getSleepService()
                .queryMemberCoupon(new GetTradeDetailReq(tradeId))
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<MemberCoupon>(context, this + "getMemberCoupon") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(MemberCoupon memberCoupon) {
                        view.showCouponList(memberCoupon);
                    }
                });
    }

    public final void getTradeDetailAndPacketInfo(PayPageTransferVO transferVO) {

        // Shared accumulator: each doOnNext below stores one response in it, and the final map
        // emits this same instance.
        PayTradeZipBean zipBean = new PayTradeZipBean();
        //交易详情
        Observable<TradeDetailRes> tradeDetailResObservable = TradeRepository.getTradeDetail(transferVO.getTradeId())
                .doOnNext(zipBean::setTradeDetailRes);

        //优惠券查询
        Observable<CouponQueryByTradeRes> couponQueryByTradeResObservable = null;
        // Only mall new users get a real coupon query, and its errors are replaced by an empty
        // CouponQueryByTradeRes. Everyone else gets an empty response directly.
        if (UserPrefs.isMallNewUser(true)) {
            couponQueryByTradeResObservable = ServiceManager.getInstance().getExpertService().queryCouponByTrade(new CouponQueryByTradeReq(transferVO.getTradeId()))
                    .compose(RxHelper.handleResult())
                    .onErrorReturnItem(new CouponQueryByTradeRes());
        } else {
            couponQueryByTradeResObservable = Observable.just(new CouponQueryByTradeRes());
        }
        //优惠券查询
        Observable<CouponQueryByTradeRes> finalCouponQueryByTradeResObservable = couponQueryByTradeResObservable;
        //红包状态
        Observable<CreateFissRedPacketRes> fissRedPacketResObservable = DistributionApi.createFissRedPacket(1)
                .onErrorReturnItem(new CreateFissRedPacketRes());
        //三单赠品
        Observable<ArrayList<ThreeOrderGiftInfoRes>> threeOrderGiftInfo = CouponApi.getInstance()
                .fetchThreeOrderGiftInfo(UserPrefs.getUserId())
                .onErrorReturnItem(new ArrayList<>());
        //串行请求
        tradeDetailResObservable
                //查询优惠券
                .flatMap(new Function<TradeDetailRes, ObservableSource<CouponQueryByTradeRes>>() {
                    @Override
                    public ObservableSource<CouponQueryByTradeRes> apply(TradeDetailRes tradeDetailRes) throws Exception {
                        // The trade detail value is ignored here, and this step only orders the
                        // coupon request after it.
                        return finalCouponQueryByTradeResObservable;
                    }
                })
                //保存优惠券信息
                .doOnNext(zipBean::setCouponQueryByTradeRes)
                //没有可用优惠券时查询三单赠品
                .flatMap(new Function<CouponQueryByTradeRes, ObservableSource<ArrayList<ThreeOrderGiftInfoRes>>>() {
                    @Override
                    public ObservableSource<ArrayList<ThreeOrderGiftInfoRes>> apply(CouponQueryByTradeRes couponQueryByTradeRes) throws Exception {
                        // A valid coupon skips the gift request by substituting an empty list.
                        return couponQueryByTradeRes.isValid() ? Observable.just(new ArrayList<>()) : threeOrderGiftInfo;
                    }
                }).doOnNext(threeOrderGiftInfoRes -> {
                    // Only the first gift entry is kept, and an empty list stores null.
                    zipBean.setThreeOrderGiftInfoRes(CollectionUtils.isCollectionEmpty(threeOrderGiftInfoRes) ? null : threeOrderGiftInfoRes.get(0));
                }).flatMap(new Function<ArrayList<ThreeOrderGiftInfoRes>, ObservableSource<CreateFissRedPacketRes>>() {
                    @Override
                    public ObservableSource<CreateFissRedPacketRes> apply(ArrayList<ThreeOrderGiftInfoRes> couponQueryByTradeRes) throws Exception {
                        // By this point zipBean already holds the trade detail, coupon and gift
                        // data that the decision reads.
                        return shouldRequestRedPacket(zipBean) ? fissRedPacketResObservable : Observable.just(new CreateFissRedPacketRes());
                    }
                })
                //保存裂变红包信息
                .doOnNext(zipBean::setCreateFissRedPacketRes)
                //转换为 需要的数据
                .map(new Function<CreateFissRedPacketRes, PayTradeZipBean>() {
                    @Override
                    public PayTradeZipBean apply(CreateFissRedPacketRes createFissRedPacketRes) throws Exception {
                        // The red packet value was already stored by doOnNext, so it is dropped in
                        // favour of the accumulated bean.
                        return zipBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<PayTradeZipBean>(context, this + "getTradeDetailAndPacketInfo") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showNetError();
                        //显示订单错误提示
                        if (e instanceof ServerException) {
                            // Server errors show their own message, and every other failure shows
                            // a generic network message.
                            view.showToastMessage(e.getMessage());
                        } else {
                            view.showToastMessage("网络开小差,请稍后重试");
                        }
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(PayTradeZipBean bean) {
                        TradeDetailRes tradeDetail = bean.getTradeDetailRes();
                        // A response without a trade is treated like a failed load.
                        if (tradeDetail == null || tradeDetail.getTrade() == null) {
                            view.showNetError();
                            view.showToastMessage("获取订单相关信息失败");
                            return;
                        }
                        // The content state is shown before the result, so the populated rows
                        // become visible.
                        view.showContent();
                        //展示交易信息
                        view.showPayResult(bean);
                        TradeDetailBean tradeDetailBean = bean.getTradeDetailBean();
                        //会员的实物订单获取优惠券信息
                        if (transferVO.isMember() && tradeDetailBean != null && !tradeDetailBean.isVirtual()) {
                            getMemberCoupon(transferVO.getTradeId());
                        }
                    }
                });
    }

    /**
     * 是否需要请求裂变红包
     */
    public final boolean shouldRequestRedPacket(PayTradeZipBean bean) {
        // Checks run in order and any match returns false. Example: no valid coupon, no next
        // settlement, no gift banner and a real-type trade without gifts gives true.
        if (bean == null) {
            return false;
        }
        if (bean.getCouponQueryByTradeRes() != null && bean.getCouponQueryByTradeRes().isValid()) {
            //有优惠券信息 不显示红包
            return false;
        }
        // In PayResultActivity2 this returns hasNextSettlementUrl.
        if (view.isPayResultVisible()) {
            //有下一笔结算信息 不显示红包
            return false;
        }

        if (bean.getThreeOrderGiftInfoRes() != null && bean.getThreeOrderGiftInfoRes().showPayBanner()) {
            //有三单赠送相关信息，不显示红包
            return false;
        }

        TradeDetailRes tradeDetailRes = bean.getTradeDetailRes();
        if (tradeDetailRes == null) {
            return false;
        }
        TradeDetailBean tradeDetailBean = tradeDetailRes.getTrade();
        if (tradeDetailBean == null) {
            //没有订单信息 不显示红包
            return false;
        }
        if (!tradeDetailBean.isTypeReal()) {
            //非实物订单 不显示红包
            return false;
        }
        if (tradeDetailBean.hasGift()) {
            //订单有赠品 不显示红包
            return false;
        }
        return true;
    }
}
