/*
 * Callbacks through which LivePlaySlidePresenter hands coupon and goods list responses to its
 * owner.
 */
package com.ralvavan.live.play.slide;

import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;

public interface LivePlaySlideListener {
    void onCouponIssued(LiveCouponBean bean);

    void onGoodsListUpdated(QueryLiveGoodsListBean bean);
}
