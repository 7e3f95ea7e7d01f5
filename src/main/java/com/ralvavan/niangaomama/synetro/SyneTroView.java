/*
 * Callbacks through which a presenter hands micro-page results back to its view: page data, single
 * and listed coupon results, group-buy popup replies, join events and fetched coupons, plus a
 * toast, a switch to web mode and a page-stopped notice.
 */
package com.ralvavan.niangaomama.synetro;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.SyneTroDataVo;
import com.dorrotor.base_lib.synetro.MicroCouponBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;

import java.util.List;

public interface SyneTroView extends BabyInfoView {

    void showToast3(String s);

    /**
     * NormalSyneTroFragment stores this flag as groupBuyCouponFetched.
     */
    void setGroupBuyCouponFetched(boolean fetched);

    void onPageDataReceived(SyneTroDataVo model);

    void onCouponReceived(MicroCouponBean model, BaseResponse<FetchCouponRes> baseResponse);

    void onCouponListReceived(MicroCouponBean couponBean, BaseResponse<List<FetchCouponRes>> res);

    void switchToWebMode();

    void onPageStopped();

    /**
     * NormalSyneTroFragment drops null replies and replies that arrive while another page is
     * current.
     */
    void onGroupBuyPopupQueried(QueryGroupBuyPopupRes res);

    /**
     * NormalSyneTroFragment ignores calls whose pageId is not its own page or whose
     * denomination is not positive.
     */
    void onGroupBuyJoined(long denomination, long timeLeft, String pageId);

    void onGroupBuyCouponFetched(FetchGroupBuyPopupCouponRes res, long couponId);

}
