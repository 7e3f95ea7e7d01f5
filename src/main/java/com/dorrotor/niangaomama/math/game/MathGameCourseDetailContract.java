/*
 * Declares the presenter and view of a math game course detail screen. The presenter requests
 * course details, tracks a free flag, queries trade credit from a PayTradeBean and buys a course
 * by goods id and trade number. The view shows details, starts payment, refreshes, reports gained
 * points and handles loading, toasts and the game skip.
 */
package com.dorrotor.niangaomama.math.game;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

public interface MathGameCourseDetailContract {

    public interface Presenter {
        boolean getIsFree();

        void onViewDestroy();

        void requestMathCourseDetail(long courseId);

        void setIsFree(boolean isFree);

        PreCourseDetailBean getMathCourseDetailBean();

        /**
         * The view's showGainIntegral takes a QueryTradeCreditRes, the result type of this query.
         */
        void queryTradeCreditVal(PayTradeBean payTradeBean);

        void buyMathCourse(long goodsId, String tradeNo);
    }

    public interface View extends BaseView {
        /**
         * Redeclares the BaseView accessor so that it returns an Android Context.
         */
        @Override
        Context getViewContext();

        //订阅成功后刷新页面
        void refreshPage();

        //显示获得的积分
        void showGainIntegral(QueryTradeCreditRes confirm);

        //弹出订阅支付页
        void startPay(BuyBoxCourseBean payTradResBean);

        //展示订阅页面
        void showMathCourseDetailView(PreCourseDetailBean courseDetailBean);

        //支付成功后刷新订阅积分
        void updateDistributionReckon(long income);

        void startLoading(String tips);

        void stopLoading();

        void toast(String error);

        void gameSkip();

    }


}
