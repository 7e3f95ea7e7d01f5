/*
 * Holds the views of one coupon row, found once in the constructor, and reports clicks on the card
 * to the callback with the coupon last bound. Since holders are reused across positions, the
 * adapter must call bind on every bind so a click reports the coupon now shown. A click before any
 * bind does nothing, because the listener is still null.
 */
package com.dorrotor.base_lib.coupon.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;

import app.coupon2.CouponCallback;

public class CouponRecyclerViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public LinearLayout discountLayout;
    public TextView discountLeft;
    public TextView discountPoint;
    public TextView discountRight;
    public TextView discountUnit;
    public LinearLayout valueLayout;
    public TextView valueUnit, valueLeft,valuePoint,valueRight;
    public TextView orderLimit, couponName, couponTime, useLimit;
    public ImageView chooseIcon;
    public ImageView rookieIcon;

    /**
     * Both fields are replaced on each bind; they aren't cleared when the holder is recycled.
     */
    public CouponCallback listener;
    public KnowledgeCouponsBean coupon;


    public CouponRecyclerViewHolder(View itemView) {
        super(itemView);
        // findViews must run first, because initClick needs cardView to be set.
        findViews();
        initClick();
    }

    public final void initClick() {
        // Clicks on the card, not the whole item view, call notifyListener.
        RxHelper.bindClick(this::notifyListener, cardView);
    }

    public void bind(CouponCallback listener, KnowledgeCouponsBean coupon) {
        this.listener = listener;
        this.coupon = coupon;
    }

    /**
     * 通知父view
     */
    private void notifyListener() {
        // The listener is null until the first bind, and a null callback passed to bind also
        // disables clicks.
        if (listener != null) {
            listener.onCoupon(coupon);
        }
    }

    /**
     * Every id must exist in the inflated row layout; findViewById returns null for a missing id,
     * and the first use of that field would then throw.
     */
    public final void findViews() {
        cardView = itemView.findViewById(R.id.cv_coupon);
        //折扣券
        discountLayout = itemView.findViewById(R.id.ll_coupons_discount);
        discountLeft = itemView.findViewById(R.id.tv_coupons_discount_left);
        discountPoint = itemView.findViewById(R.id.tv_coupons_discount_point);
        discountRight = itemView.findViewById(R.id.tv_coupons_discount_right);
        discountUnit = itemView.findViewById(R.id.tv_coupons_discount_unit);
        //代金券
        valueLayout = itemView.findViewById(R.id.ll_coupons_value);
        valueUnit = itemView.findViewById(R.id.tv_coupon_unit);
        valueLeft = itemView.findViewById(R.id.tv_coupon_value_left);
        valuePoint = itemView.findViewById(R.id.tv_coupon_value_point);
        valueRight = itemView.findViewById(R.id.tv_coupon_value_right);

        orderLimit = itemView.findViewById(R.id.tv_coupon_order_limit);
        couponName = itemView.findViewById(R.id.tv_coupon_name);
        couponTime = itemView.findViewById(R.id.tv_coupon_time);
        useLimit = itemView.findViewById(R.id.tv_coupon_use_limit);
        chooseIcon = itemView.findViewById(R.id.iv_coupon_choose);
        rookieIcon = itemView.findViewById(R.id.iv_knowledge_rookie);
    }

}
