/*
 * Loads micro page data through RxJava chains and runs the coupon and group-buy requests,
 * reporting each outcome through SyneTroView callbacks. loadPage is the entry point: appType and
 * pageUrl must be set before it is called. It then picks a query by type, a query by the page id
 * taken from the URL, or web mode. Both page queries end in handlePageObservable, which parses the
 * page JSON. The group-buy calls share groupBuyPopupCoupon and h5PageId: refreshGroupBuyPopup
 * caches a coupon and then starts queryGroupBuyPopup, which uses that coupon together with the
 * h5PageId it reads.
 */
package com.ralvavan.niangaomama.synetro;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import api.CouponApi;
import app.ServiceManager;
import app.config.ApiUrls;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.bean.SyneTroVo;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.synetro.MicroCouponBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.QuerySyneTroByAppTypeReq;
import com.dorrotor.base_lib.net.req.QuerySyneTroByPageIdReq;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.dataexecutor.MainFeedDataExecutor;
import com.ralvavan.niangaomama.synetro.component.feedstream_wiki.MicroWikiFeedStreamAdapter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Drives one micro page screen. It chooses how to load the page from appType and pageUrl, turns
 * the server payload into a SyneTroDataVo for the view, and runs the coupon and group-buy popup
 * requests. All results are handed straight to the view.
 */
public class SyneTroPresenter {
    /**
     * The context is read from the view once in the constructor and handed to every observer.
     */
    public final SyneTroView view;
    public final Context context;
    /**
     * Read by loadPage to choose the query and by applyAppType when a page arrives.
     */
    public int appType;
    public String pageUrl;
    /**
     * Cached by refreshGroupBuyPopup and read by queryGroupBuyPopup. refreshGroupBuyPopup clears
     * it at the start of each refresh.
     */
    public FetchGroupBuyPopupCouponRes groupBuyPopupCoupon;
    /**
     * Holds the server's group-buy H5 page id as text. It is null when the server sent 0 or before
     * any query has run.
     */
    public String h5PageId;


    public SyneTroPresenter(SyneTroView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * Tags the page with the appType argument, not the field, and does so before handleResult
     * unwraps the response. A response without data is passed on untagged.
     */
    public void querySyneTroByAppType(int appType) {
        Observable<SyneTroVo> observable = ServiceManager.getInstance().getAddressService()
                .querySyneTroByAppType(new QuerySyneTroByAppTypeReq(appType))
                .doOnNext(syneTroVoBaseResponse -> {
                    SyneTroVo vo = syneTroVoBaseResponse.getData();
                    if (vo != null) {
                        vo.setAppType(appType);
                    }
                })
                .compose(RxHelper.handleResult());
        handlePageObservable(observable);

    }

    public void loadSyneTroById(long id) {
        handlePageObservable(querySyneTroById(id));
    }

    /**
     * Unlike the type query, this tags the unwrapped page with the current appType field. It
     * returns the chain without subscribing. loadSyneTroById subscribes through
     * handlePageObservable.
     */
    public Observable<SyneTroVo> querySyneTroById(long id) {
        return ServiceManager.getInstance().getAddressService().querySyneTroByPageId(new QuerySyneTroByPageIdReq(id))
                .compose(RxHelper.handleResult())
                .doOnNext(this::applyAppType);
    }

    /**
     * Reads the field when the response arrives, so a setAppType call made while the request is in
     * flight wins.
     */
    private void applyAppType(SyneTroVo vo) throws Exception {
        vo.setAppType(appType);
    }

    /**
     * A null observable is ignored. RxJava 2's map rejects a null result, so a page whose JSON
     * parses to null ends the stream with an error instead of a value.
     */
    public void handlePageObservable(Observable<SyneTroVo> observable) {
        if (observable == null) {
            return;
        }
        observable.map(SyneTroPresenter::toPageDataVo)
                .subscribe(new HttpRxObserver<SyneTroDataVo>(context, SyneTroPresenter.this + "handlerPageVoObservable") {
                    @Override
                    public void onFail(Throwable t) {
                        NLog.e(t);
                        // The loading dialog is dismissed before the error toast so the toast is
                        // not covered.
                        view.dismissDialog();
                        showNetworkError(t);
                    }

                    @Override
                    public void onValue(SyneTroDataVo pageDataVo) {
                        // The content is made visible before the data is delivered.
                        view.showContent();
                        view.onPageDataReceived(pageDataVo);
                    }
                });
    }

    /**
     * pageData is a JSON string holding the page body. The title, id, system time, app type and
     * background colour of the outer page are copied over whatever the parsed JSON set for them.
     */
    public static SyneTroDataVo toPageDataVo(SyneTroVo vo) throws Exception {
        SyneTroDataVo data = JsonUtils.fromJson2(vo.getPageData(), SyneTroDataVo.class);
        if (data != null) {
            data.setTitle(vo.getTitle());
            data.setId(vo.getId());
            data.setSystemTime(vo.getSystemTime());
            data.setAppType(vo.getAppType());
            data.setBackgroundColor(vo.getBackgroundColor());
        }
        return data;
    }


    /**
     * Only the types "COUPON" (one coupon) and "COUPONPACK" (a list) send a request; any other
     * type does nothing. On failure, server errors show their message as a toast, and other errors
     * are only logged.
     */
    public void receiveCoupon(MicroCouponBean coupon) {
        if ("COUPON".equals(coupon.getType())) {//领取单个优惠券
            SyneTroPresenter that = this;
            CouponApi.getInstance().fetchCoupon(coupon.getCouponId(), coupon.getCouponKey())
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new HttpRxObserver<BaseResponse<FetchCouponRes>>(context, that + "fetchCoupon") {
                        @Override
                        public void onFail(Throwable t) {
                            if (t instanceof ServerException) {
                                ToastUtils.showDefaultToast(t.getMessage());
                            }
                            NLog.e(t);
                        }

                        @Override
                        public void onValue(BaseResponse<FetchCouponRes> response) {
                            view.onCouponReceived(coupon, response);
                        }
                    });
        } else if ("COUPONPACK".equals(coupon.getType())) {//领取优惠券包
            SyneTroPresenter that = this;
            CouponApi.getInstance().fetchCouponPacks(coupon.getCouponId(), coupon.getCouponKey())
                    .compose(RxHelper.applySchedulers())
                    .subscribe(new HttpRxObserver<BaseResponse<List<FetchCouponRes>>>(context, that + "fetchCouponPacks") {
                        @Override
                        public void onFail(Throwable t) {
                            if (t instanceof ServerException) {
                                ToastUtils.showDefaultToast(t.getMessage());
                            }
                            NLog.e(t);
                        }

                        @Override
                        public void onValue(BaseResponse<List<FetchCouponRes>> response) {
                            view.onCouponListReceived(coupon, response);
                        }
                    });
        }
    }

    /**
     * Calls the three view callbacks in order. A null response is skipped. The h5PageId passed is
     * whatever the last queryGroupBuyPopup stored, which may be null.
     */
    public void loadGroupBuyPopupCoupon(long couponId) {
        SyneTroPresenter that = this;
        CouponApi.getInstance().fetchGroupBuyPopupCoupon(couponId)
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<FetchGroupBuyPopupCouponRes>(context, that + "fetchGroupBuyPopupCoupon") {
                    @Override
                    public void onValue(FetchGroupBuyPopupCouponRes fetchGroupBuyPopupCouponRes) {
                        if (fetchGroupBuyPopupCouponRes == null) {
                            return;
                        }
                        view.onGroupBuyCouponFetched(fetchGroupBuyPopupCouponRes, couponId);
                        view.onGroupBuyJoined(fetchGroupBuyPopupCouponRes.getDenomination(),fetchGroupBuyPopupCouponRes.getTimeLeft(),h5PageId);
                        view.setGroupBuyCouponFetched(true);
                    }
                });
    }

    public final void queryGroupBuyPopup() {
        SyneTroPresenter that = this;
        CouponApi.getInstance().fetchGroupBuyPopupQuery()
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<QueryGroupBuyPopupRes>(context, that + "queryGroupBuyV2Popup") {
                    @Override
                    public void onFail(Throwable t) {
                        NLog.e(t);
                    }

                    @Override
                    public void onValue(QueryGroupBuyPopupRes queryGroupBuyPopupRes) {
                        if (queryGroupBuyPopupRes == null) {
                            return;
                        }
                        // h5PageId is overwritten before the null check. A response without one (0)
                        // therefore clears the earlier value and nothing is shown.
                        h5PageId = queryGroupBuyPopupRes.getH5PageId() == 0 ? null : String.valueOf(queryGroupBuyPopupRes.getH5PageId());
                        if(h5PageId!= null){
                            // With a non-empty cached coupon the joined state is shown at once;
                            // without one the page is told to stop and the popup data is handed
                            // over.
                            if(groupBuyPopupCoupon!=null&&!groupBuyPopupCoupon.isEmpty()){
                                view.onGroupBuyJoined(groupBuyPopupCoupon.getDenomination(),groupBuyPopupCoupon.getTimeLeft(),h5PageId);
                            }else {
                                view.onPageStopped();
                                view.onGroupBuyPopupQueried(queryGroupBuyPopupRes);
                            }
                        }
                    }
                });
    }

    /**
     * The cache is cleared first, so a fetch that yields nothing does not leave the previous
     * coupon behind for queryGroupBuyPopup.
     */
    public void refreshGroupBuyPopup() {
        if(groupBuyPopupCoupon!=null){
            groupBuyPopupCoupon = null;
        }
        SyneTroPresenter that = this;
        CouponApi.getInstance().fetchGroupBuyPopupCouponWithRetry(true)
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<FetchGroupBuyPopupCouponRes>(context, that + "queryGroupBuyV2Popup")  {

                    @Override
                    public void onValue(FetchGroupBuyPopupCouponRes fetchGroupBuyPopupCouponRes) {
                        groupBuyPopupCoupon = fetchGroupBuyPopupCouponRes;
                        view.setGroupBuyCouponFetched(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        queryGroupBuyPopup();
                    }
                });
    }


    public final void loadPage() {
        // A null or empty pageUrl loads nothing and triggers no view callback.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        //以下 appType 按类型查询微页面，其余按链接中的页面 id 加载
        if (appType == 1 ||
                appType == 2 ||
                appType == 3 ||
                appType == 4 ||
                appType == 5 ||
                appType == 12 ||
                appType == 7 ||
                appType == 13 ||
                appType == 14 ||
                appType == 15) {
            // Any exception while checking the market review config falls back to the query by
            // type.
            try {
                AppConfigBean.MarketVerifyBean marketVerify = BaseApplication.getInstance().marketVerifyConfig;
                Context context = BaseApplication.getInstance().getApplicationContext();
                //华为市场审核时加载指定的微页面
                if (appType == 12 && marketVerify != null && marketVerify.isHuaweiOpen() &&
                        AppUtils.isHuawei(context) &&
                        TextViewUtils.isEqualString(AppUtils.getAppVersionName(context), marketVerify.huaweiAppVersion) &&
                        marketVerify.huaweiVerifyMeSyneTroId > 0 && !ApiUrls.isTestEnv()) {
                    loadSyneTroById(marketVerify.huaweiVerifyMeSyneTroId);
                } else {
                    querySyneTroByAppType(appType);
                }
            } catch (Exception e) {
                NLog.e(e);
                querySyneTroByAppType(appType);
            }
        } else if (pageUrl.startsWith(ApiUrls.baseUrl() + "page/")) {
            try {
                Uri uri = Uri.parse(pageUrl);
                List<String> segments = uri.getPathSegments();
                String syneTroId = segments.get(segments.size() - 1);
                loadSyneTroById(Long.parseLong(syneTroId));
            } catch (Exception e) {
                NLog.e(e);
            }
        } else {
            // Not a micro page link: content is shown without page data, and the page switches to
            // web mode.
            view.showContent();
            view.switchToWebMode();
        }
    }


    /**
     * Delegates to loadPage.
     */
    public void load() {
        loadPage();
    }

    /**
     * A null argument gives false, and so does any id while no h5PageId is stored.
     */
    public boolean isCurrentH5PageId(String h5PageId) {
        return h5PageId != null && h5PageId.equals(this.h5PageId);
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * toggle() acts as a start here, because it is only called on executors that are not running.
     * Adapters without an executor are skipped.
     */
    public void startFeedExecutors(List<BaseMicroAdapter> adapters) {
        if (CollectionUtils.isCollectionEmpty(adapters)) {
            return;
        }
        for (BaseMicroAdapter adapter : adapters) {
            IMicroAsyncDataExecutor subscription = adapter.getSubscription();
            if (subscription != null && !subscription.isRunning()) {
                subscription.toggle();
            }
        }
    }


    /**
     * The mirror of startFeedExecutors: only running executors are toggled, so toggle() acts as a
     * stop.
     */
    public void stopFeedExecutors(List<BaseMicroAdapter> adapters) {
        if (CollectionUtils.isCollectionEmpty(adapters)) {
            return;
        }
        for (BaseMicroAdapter adapter : adapters) {
            IMicroAsyncDataExecutor subscription = adapter.getSubscription();
            if (subscription != null && subscription.isRunning()) {
                subscription.toggle();
            }
        }
    }

    /**
     * Only the first MicroFeedStreamAdapter is considered: the loop breaks there even when its
     * executor is not a MainFeedDataExecutor. Then the last adapter is reset if it is a wiki feed.
     * For example, [banner, feed, wiki] triggers loadMore on the feed and onReset on the wiki.
     */
    public void refreshFeedAdapters(List<BaseMicroAdapter> adapters) {
        int size = CollectionUtils.sizeOf(adapters);
        if (size > 0) {
            for (BaseMicroAdapter adapter : adapters) {
                if (adapter instanceof MicroFeedStreamAdapter) {
                    IMicroAsyncDataExecutor subscription = ((MicroFeedStreamAdapter) adapter).getSubscription();
                    if (subscription instanceof MainFeedDataExecutor) {
                        ((MainFeedDataExecutor) subscription).loadMore();
                    }
                    break;
                }
            }
            BaseMicroAdapter adapter = adapters.get(size - 1);
            if (adapter instanceof MicroWikiFeedStreamAdapter) {
                adapter.onReset();
            }

        }
    }

    /**
     * For a ServerException the toast text gets its code appended in parentheses, for example
     * "(500)". An exception thrown while showing the toast is logged and not passed on.
     */
    public final void showNetworkError(Throwable t) {
        try {
            if (t instanceof ServerException) {
                view.showToast("网络开小差,请稍后重试(" + ((ServerException) t).getCode() + ")");
            } else {
                view.showToast("网络开小差,请稍后重试");
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
