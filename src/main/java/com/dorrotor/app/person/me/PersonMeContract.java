/*
 * Presenter and view roles for the personal page. The presenter loads the page, checks the math
 * box and passes on coupon data. The view fills wallet, coupon, message and cart counts and the
 * header from PersonMeBean, and it opens math-game and math-box pages by id.
 */
package com.dorrotor.app.person.me;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;

public interface PersonMeContract {
    interface Presenter {
        void init();

        void checkMathBoxIsValid();

        /**
         * 更新优惠券的信息
         */
        void findFissCoupon(QueryFissRedPacketRes data);
    }

    interface View extends BaseContextView {

        /**
         * Balance arrives as a long; the view decides how to show it.
         */
        void initWalletView(long balance);

        void initCouponView(int couponCount);

        void initMessageView(int messageCount);

        void initShopCartView(int shopCartCount);

        void updatePersonalHomeView(PersonMeBean personalHomeBean);

        void openMathGamePage(long levelId);

        void openMathBoxGiftPage(long packageId);

        void openMathBoxIndexPage(String from);

        void openMathBoxLoadingPage(long mathBoxId);

        void openMathBoxSelectPage(MathLevelSelectBean bean);

        void openMathBoxGiftPackage(long mathBoxId, long packageId);

        /**
         * 刷新优惠券数据的UI
         */
        void upDataFissCouponInfo(QueryFissRedPacketRes data);

        void toast(String msg);
    }
}
