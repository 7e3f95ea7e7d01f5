/*
 * Fetches a live's coupon and goods list through LiveApi and reports the results to a
 * LivePlaySlideListener. Both requests are added to one CompositeDisposable, so destroy cancels
 * them together. Because destroy also nulls the listener, any callback that still fires afterwards
 * is swallowed by the null checks.
 */
package com.ralvavan.live.play.slide;

import android.util.Log;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.live.LiveCouPonReq;
import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.utils.ToastUtils2;

import api.LiveApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class LivePlaySlidePresenter  {

    public LivePlaySlideListener listener;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public LivePlaySlidePresenter(LivePlaySlideListener listener){
        this.listener = listener;
    }

    public void fetchCouponData(long liveId) {
        LiveCouPonReq req = new LiveCouPonReq();
        req.setLiveId(liveId);
        LiveApi.getLiveCoupon(req).subscribe(new HttpRxObserver<LiveCouponBean>("getCouponData") {
            @Override
            public void onFail(Throwable t) {
                // Only ServerException messages are toasted; every failure is logged.
                if (t instanceof ServerException) {
                    ToastUtils2.showDefaultToast(t.getMessage());
                }
                Log.i("tag0702", "优惠券请求失败" + t.getMessage());
            }

            @Override
            public void onSubscribed(Disposable d) {
                // Tracks the request so that destroy can cancel it.
                disposables.add(d);
            }

            @Override
            public void onValue(LiveCouponBean couponDataBean) {
                Log.i("tag0702", "优惠券请求成功");
                // Only a coupon with a positive couponGroupId is forwarded; a group id of 0, or a
                // null body, is dropped silently.
                if (couponDataBean != null && couponDataBean.couponGroupId > 0) {
                    if(listener != null){
                        listener.onCouponIssued(couponDataBean);
                    }
                }
            }
        });
    }

    public void fetchGoodsList(long liveId) {
        // Errors are only printed and the listener hears nothing, so the fragment keeps its
        // previous goodsList.
        disposables.add(LiveApi.getLiveGoodsList(liveId)
                .subscribe(this::notifyGoodsList, Throwable::printStackTrace));
    }

    /**
     * Cancels the requests in flight and drops the listener. Call when the owning screen is destroyed.
     */
    public void destroy() {
        // clear() disposes the requests but, unlike dispose(), leaves the container usable for
        // later fetches.
        disposables.clear();
        listener = null;
    }

    /**
     * Declared with throws Exception to match RxJava's Consumer, which it is passed as in
     * fetchGoodsList.
     */
    private void notifyGoodsList(QueryLiveGoodsListBean bean) throws Exception {
        if(listener != null){
            listener.onGoodsListUpdated(bean);
        }
    }
}
