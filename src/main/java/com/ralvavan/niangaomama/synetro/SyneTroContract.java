/*
 * Declares the presenter and view halves of a page contract. The presenter loads page data,
 * fetches coupons and requests async data for the page's component adapters. The view receives the
 * results, toggles refresh and load-more state, and shows or hides the group-buy coupon elements.
 */
package com.ralvavan.niangaomama.synetro;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.synetro.MicroCouponBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

public interface SyneTroContract {

    interface Presenter {
        void loadData();

        void realTimeData(List<BaseMicroAdapter> microFragmentAdapter);

        void setAppType(int app_type);

        void fetchCoupon(final MicroCouponBean couponBean);

        void setWebUrl(String webUrl);

        void requestAdaptersAsyncData(List<BaseMicroAdapter> microFragmentAdapter);

        boolean isGroupBuyV2Page(String webUrl);
    }

    /**
     * Extends BaseView, so implementers also provide its members besides the callbacks declared
     * here.
     */
    interface View extends BaseView {

        void showSyneTroData(SyneTroDataVo syneTroDataVo);

        void showMsg(String message);

        void showWebView();
        /**
         * 领券成功
         */
        void onFetchCoupon(MicroCouponBean couponBean, BaseResponse<FetchCouponRes> response);

        /**
         * 领取券包
         */
        void onFetchCouponPacks(MicroCouponBean couponBean, BaseResponse<List<FetchCouponRes>> response);

        // 加载更多可用
        void loadMoreEnable(boolean enable);

        // 完成下拉刷新
        void finishRefresh();

        // 完成加载更多
        void finishLoadMore();

        void setGroupBuyInfo(QueryGroupBuyPopupRes bean);

        /**
         * Receives the group-buy coupon result together with the group-buy activity id it belongs
         * to.
         */
        void fetchGroupBuyCoupon(FetchGroupBuyPopupCouponRes res,long groupBuyActivityId);
        /**
         * Unlike the other group-buy calls, this takes raw counts and a batch number instead of a
         * response object.
         */
        void showGroupBuyV2CouponFloorView(long couponReceiveNum,long userReceivedNum,String couponBatchNo);
        void hideGroupBuyV2CouponFloorView();
        void setHasGroupBuyV2Coupon(boolean hasCoupon);

    }
}
