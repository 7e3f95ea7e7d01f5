/*
 * Pairs the coupon popup view with its presenter. The presenter supplies the list adapter and
 * loads coupons for a goods id. The view shows messages, gives its context, displays the discount
 * price and receives the chosen coupon.
 */
package com.dorrotor.base_lib.coupon.contract;

import android.content.Context;

import com.dorrotor.base_lib.coupon.adapter.CouponRecyclerAdapter;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;

import java.util.ArrayList;

public interface CouponPopContract {

    interface View {

        void showMsg(String msg);

        Context getContext();

        /**
         * In CouponPopWindow, -1 means there is no discount and the original price is shown.
         */
        void setDiscountPrice(long discountPrice);

        void setDisCoupon(KnowledgeCouponsBean couponsBean);
    }

    interface Presenter {

        CouponRecyclerAdapter initPopRecycler();

        void init(ArrayList<KnowledgeCouponsBean> knowledgeCoupons, long goodsId);
    }


}
