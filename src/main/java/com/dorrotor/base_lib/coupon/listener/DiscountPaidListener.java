/*
 * Single-method callback handing the chosen coupon's id and name to start payment.
 */
package com.dorrotor.base_lib.coupon.listener;

/**
 * 选好优惠券后去支付。
 */
public interface DiscountPaidListener {

    void startDiscountPaid(String couponId, String couponName);
}
