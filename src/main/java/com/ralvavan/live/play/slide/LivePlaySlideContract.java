/*
 * Defines a presenter that fetches coupon data and the goods list for a live id, and a view that
 * shows the coupons and updates the goods.
 */
package com.ralvavan.live.play.slide;

import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;

public interface LivePlaySlideContract {

    interface Presenter {
        void getCouponData(long liveId);

        void getLiveGoods(long liveId);
    }

    interface View {
        void showCouponData(LiveCouponBean liveCollectionBean);

        void updateLiveGoods(QueryLiveGoodsListBean queryLiveGoodsListBean);
    }

}
