/*
 * View contract for the payment result screen: it joins baby-profile display and the pay-failure
 * callbacks with methods that render banners, coupons, recommended goods, the combined trade
 * result and toast messages.
 */
package mall.dorrotor.com.pay.result2;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.member.MemberCoupon;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import java.util.List;

public interface PayResultView extends BabyInfoView, PayFailCallback {
    void showBanner(BannerBean bannerBean);

    void showCouponList(MemberCoupon data);

    void showRecommendGoods(List<AlgoGoodsRecommendBean> goodsList);

    void showPayResult(PayTradeZipBean tradeZipBean);

    void showToast(String toast);

    boolean isPayResultVisible();

    void showToastMessage(String msg);
}
