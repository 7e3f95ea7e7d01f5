package com.dorrotor.base_lib.knowledge.checkout;

/**
 * 结算页列表项的点击。
 */
public interface CheckoutListItemClickListener {

    void onClick();
}
