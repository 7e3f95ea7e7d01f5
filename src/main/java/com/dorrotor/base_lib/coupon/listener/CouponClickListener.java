/*
 * Single-method callback; implementers receive the chosen coupon bean through chooseCoupon.
 */
package com.dorrotor.base_lib.coupon.listener;

import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;

/**
 * 优惠券列表中选中一张券。
 */
public interface CouponClickListener {

    void chooseCoupon(KnowledgeCouponsBean couponsBean);
}
