/*
 * MVP contract for the math course detail and purchase screen. The Presenter loads details,
 * coupons and cashback, checks for an unpaid trade, buys the course and then queries the credit
 * earned. The View shows each result and controls loading, toasts and refreshes.
 */
package com.dorrotor.niangaomama.math.course;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import java.util.ArrayList;

public interface MathCourseDetailContract {
    interface Presenter {
        //获取课程信息
        void requestMathCourseDetail(Context context, long courseId);

        //获取可领取的优惠券
        void getMathCoupons();

        //获取自购返现优惠金额
        void getDistributionReckon(long courseId, long cameraId, long periodId);

        /**
         * Free flag kept in the presenter, read and written through this getter and the setter
         * below.
         */
        boolean getIsFree();

        void setIsFree(boolean isFree);

        //查询是否存在未交易查询
        void queryMathBoxNoPayTrade(long courseId);

        //立即购买课程
        void buyMathCourse(long mCourseId, String couponId, String mCameraId);

        //支付成功后查询获得积分值
        void queryTradeCreditVal(PayTradeBean payTradeBean);
    }

    interface View extends BaseView {


        void showMathCourseDetailView(PreCourseDetailBean preCourseDetailBean, TrailCampSubscribeInfo info);

        void showCouponList(long courseId, ArrayList<KnowledgeCouponsBean> knowledgeCouponsBeans, long coursePrice);

        /**
         * Takes the cashback amount as a plain long.
         */
        void updateDistributionReckon(long DistributionReckonBean);

        void showGoTradeDialog();

        void onNormalBuyClick();

        void startPay(BuyBoxCourseBean buyBoxCourseBean);

        void refreshPage();

        void showGainIntegral(QueryTradeCreditRes queryTradeCreditRes);

        void showErrorMsg(String error);

        void giftSkip();

        Context getViewContext();

        void startLoading(String message);

        void stopLoading();

        void toast(String message);
    }
}
