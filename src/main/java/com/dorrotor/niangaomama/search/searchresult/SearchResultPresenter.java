/*
 * Asks the coupon API for a password coupon that matches a search key and hands any non-null
 * result to the view's onPwdCouponResult. Failures are only printed, and the view is never told
 * about them.
 */
package com.dorrotor.niangaomama.search.searchresult;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;

import api.CouponApi;

import io.reactivex.disposables.Disposable;

public class SearchResultPresenter {

    public final SearchResultView view;

    public SearchResultPresenter(SearchResultView view) {
        this.view = view;
    }

    public static SearchResultView getView(SearchResultPresenter presenter) {
        return presenter.view;
    }

    public void loadPwdCoupon(String guideName) {
        CouponApi.getInstance().queryPwdCoupon(guideName)
                .subscribe(new HttpRxObserver<QueryPwdCouponRes>(view.getContext2(), this + "init") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onValue(QueryPwdCouponRes queryCouponRes) {
                        if (null != queryCouponRes) {
                            view.onPwdCouponResult(queryCouponRes);
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {

                    }
                });

    }

}
