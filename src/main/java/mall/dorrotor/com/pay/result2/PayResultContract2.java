/*
 * Contract between a payment-result view and its presenter. The presenter exposes only init. It
 * pushes trade info, a banner, a member coupon, goods recommendations and toast messages into the
 * view, and can query the view's Context and a next-order flag.
 */
package mall.dorrotor.com.pay.result2;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.member.MemberCoupon;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import java.util.List;

public interface PayResultContract2 {

    interface View extends BaseView{

        void showTradeInfo(PayTradeZipBean tradeInfo);

        void getHbBannerSuccess(BannerBean bann);
        void showMemberCoupon(MemberCoupon coupon);

        void showGoodsRecommendBean(List<AlgoGoodsRecommendBean> featBeanList);

        void toast(String msg);

        Context getViewContext();

        boolean hasPayNextOrder();
    }

    interface Presenter {

        void init();

    }

}
