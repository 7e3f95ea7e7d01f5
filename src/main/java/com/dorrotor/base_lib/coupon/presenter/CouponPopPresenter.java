/*
 * Connects the coupon popup window, the coupon adapter and the discount repository. createAdapter
 * must run before selectCoupon or showCoupons, since both use adapter without a null check.
 * showCoupons preselects the first coupon, and selectCoupon toggles the selection; both keep the
 * presenter's selectedCoupon, the adapter's copy and the window in step. The loadDiscountPrice
 * methods ask the repository for the price with the selected coupon, push the result to the window
 * and, for bizType 1 or 2, post a NameTimePair on the event bus.
 */
package com.dorrotor.base_lib.coupon.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.coupon.adapter.CouponRecyclerAdapter;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.coupon.CouponPopWindow;

import app.coupon2.CouponCallback;

import app.discount.DiscountRepository;

import app.eventbus.EventBusHelper;

import app.model.NameTimePair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CouponPopPresenter {

    public final DiscountRepository api;
    public final Activity activity;
    public final CouponPopWindow view;
    public final CouponCallback listener;
    public KnowledgeCouponsBean selectedCoupon;
    public final int bizType;
    /**
     * Holds the coupon last picked through selectCoupon, for toggling; showCoupons doesn't set it,
     * so the first tap on the preselected coupon keeps it selected, and a second tap clears it.
     */
    public KnowledgeCouponsBean previousCoupon;
    public CouponRecyclerAdapter adapter;


    public CouponPopPresenter(CouponPopWindow view, DiscountRepository api, Activity activity, CouponCallback callback, int bizType) {
        this.api = api;
        this.activity = activity;
        this.view = view;
        this.listener = callback;
        this.bizType = bizType;
    }

    public void selectCoupon(KnowledgeCouponsBean coupon) {
        // A second tap on the same coupon, as judged by equals, clears the selection everywhere
        // and sends null to the window.
        if (coupon.equals(previousCoupon)) {
            setPreviousCoupon(null);
            adapter.setSelectedCoupon(null);
            // Every row is redrawn, so the old row loses its check icon and the new one gains it.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            selectedCoupon = null;
            view.selectCoupon(null);
        } else {
            this.setPreviousCoupon(coupon);
            adapter.setSelectedCoupon(coupon);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            this.selectedCoupon = coupon;
            view.selectCoupon(selectedCoupon);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showCoupons(ArrayList<KnowledgeCouponsBean> coupons, long id) {
        // The list must not be empty: get(0) throws on an empty list.
        selectedCoupon = coupons.get(0);
        view.selectCoupon(selectedCoupon);
        adapter.setSelectedCoupon(selectedCoupon);
        adapter.setCoupons(coupons);
        // The whole data set changed, so a full refresh is used; the lint warning about it is
        // suppressed above.
        adapter.notifyDataSetChanged();
    }

    public void loadDiscountPrice(long price, long id) {
        if (selectedCoupon != null) {
            // A user who isn't logged in gets no request and no price update.
            if (!UserPrefs.isLogin(activity)) {
                return;
            }
            // Captured so a response can be checked against the selection current when it arrives.
            final KnowledgeCouponsBean coupon = selectedCoupon;
            api.getDiscount(coupon.getCouponId(), price, UserPrefs.getUserId(activity), bizType, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpRxObserver<Long>(activity, this + "initDiscountPrice") {
                        @Override
                        public void onFail(@NonNull Throwable e) {
                            // A failed request is only logged; the shown price stays as it was.
                            e.printStackTrace();
                        }

                        @Override
                        public void onValue(@NonNull Long aLong) {
                            // A null price is dropped as well, and the check is by reference, not
                            // equals.
                            if (null != aLong && coupon == selectedCoupon) {
                                view.updatePrice(aLong);
                                if (bizType == 1
                                        || bizType == 2) {
                                    // The coupon is the one captured when the request was sent;
                                    // responses for a since-changed selection are ignored.
                                    EventBusHelper.post(new NameTimePair(coupon.getCouponId(), aLong));
                                }
                            }
                        }
                    });
        } else {
            // No selection shows -1 as the price and, for bizType 1 or 2, posts "-1" with -1 as a
            // marker.
            view.updatePrice(-1L);
            if (bizType == 1
                    || bizType == 2) {
                EventBusHelper.post(new NameTimePair("-1", -1L));
            }
        }
    }

    /**
     * Works as loadDiscountPrice but calls getDiscountWithNewUser with opTime added; the response
     * checks and posts are the same.
     */
    public void loadDiscountPriceThreeParams(long price, long id, long opTime) {
        if (selectedCoupon != null) {
            if (!UserPrefs.isLogin(activity)) {
                return;
            }
            final KnowledgeCouponsBean coupon = selectedCoupon;
            api.getDiscountWithNewUser(coupon.getCouponId(), price, UserPrefs.getUserId(activity), bizType, id, opTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpRxObserver<Long>(activity, this + "initDiscountPriceThreeParams") {
                        @Override
                        public void onFail(@NonNull Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onValue(@NonNull Long aLong) {
                            if (null != aLong && coupon == selectedCoupon) {
                                view.updatePrice(aLong);
                                if (bizType == 1
                                        || bizType == 2) {
                                    EventBusHelper.post(new NameTimePair(coupon.getCouponId(), aLong));
                                }
                            }
                        }
                    });
        } else {
            view.updatePrice(-1L);
            if (bizType == 1
                    || bizType == 2) {
                EventBusHelper.post(new NameTimePair("-1", -1L));
            }
        }
    }

    public CouponRecyclerAdapter createAdapter() {
        // bizType becomes the adapter's couponTheme, so bizType 1, 2 or 5 gets yellow selected
        // icons.
        adapter = new CouponRecyclerAdapter(activity, bizType, listener);
        return adapter;
    }

    public final void setPreviousCoupon(KnowledgeCouponsBean coupon) {
        this.previousCoupon = coupon;
    }
}
