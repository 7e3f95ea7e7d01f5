/*
 * Drives a math game course detail screen: it loads the course detail for the logged-in user,
 * places a purchase order, and checks the credit a trade earned. Each request subscribes an
 * HttpRxObserver whose onFail and onValue callbacks report back to the view given to the
 * constructor. The detail and purchase requests keep their HTTP tags in fields, so that
 * cancelRequests, also reached through release, can cancel them. A successful detail result is
 * kept for getCourseDetail.
 */
package com.dorrotor.niangaomama.math.game;

import android.content.Context;

import app.eventbus.EventBusHelper;

import api.CourseApi2;
import api.CreditApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.utils.UserPrefs;

import debounce.HttpRequestManager;

import time.StartTimeHolder;

public class MathGameCourseDetailPresenter {

    public final MathGameCourseDetailView view;
    public final Context context;
    /**
     * Set only when a detail request succeeds, so it stays null after a failure or before any
     * request.
     */
    public PreCourseDetailBean courseDetail;
    public String detailTag; //获取课程详情 HTTP Tag
    public String buyTag; //购买课程 HTTP Tag
    /**
     * Changed only through setPurchased; nothing in this class derives it from the detail result.
     */
    public boolean purchased; //是否已购买

    public MathGameCourseDetailPresenter(MathGameCourseDetailView view) {
        this.view = view;
        // The context is read once from the view, so the view must already answer getContext2 when
        // the presenter is built.
        this.context = view.getContext2();
    }

    /**
     * 请求课程详情
     */
    public void requestCourseDetail(long courseId) {
        long userId = UserPrefs.getUserId(view.getContext2());
        // A user id of 0 means no logged-in user, so no request is sent and only the dialog is
        // dismissed.
        if (0 != userId) {
            // The tag is the class's toString with a suffix appended, e.g. "class
            // com.dorrotor.niangaomama.math.game.MathGameCourseDetailPresenterrequestMathCourseDetail",
            // and it is kept so cancelRequests can cancel this call.
            this.detailTag = getClass() + "requestMathCourseDetail";
            CourseApi2.getPreMathGameCourseDetail(courseId, userId, "math_game")
                    .subscribe(new HttpRxObserver<PreCourseDetailBean>(context, detailTag) {
                        @Override
                        public void onFail(Throwable e) {
                            // Passing null tells the view that the detail could not be loaded.
                            view.showCourseDetail(null);
                            view.dismissDialog();
                        }

                        @Override
                        public void onValue(PreCourseDetailBean preCourseDetailBean) {
                            // The view is updated before the bean is stored, and showContent runs
                            // only on success.
                            view.showCourseDetail(preCourseDetailBean);
                            setCourseDetail(preCourseDetailBean);
                            view.showContent();
                        }
                    });
        } else {
            view.dismissDialog();
        }
    }

    /**
     * 下单课程
     */
    public void buyMathGame(long courseId, String trackId) {
        // A course id of 0 sends no order and leaves the view as it is, including any loading
        // state.
        if (0 == courseId) {
            return;
        }
        this.buyTag = getClass() + "buyMathGame";
        CourseApi2.buyMathGame(courseId, null, null, 0L)
                .subscribe(new HttpRxObserver<BuyBoxCourseBean>(context, buyTag) {
                    @Override
                    public void onFail(Throwable e) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onValue(BuyBoxCourseBean buyBoxItemBean) {
                        view.showBuySuccess(buyBoxItemBean);
                        view.hideLoading();
                        // Posts the purchased course id on the event bus so that subscribers can
                        // react to the new purchase.
                        EventBusHelper.post(new StartTimeHolder(buyBoxItemBean.getCourseId()));
                    }
                });
    }

    //取消Http请求
    public void cancelRequests() {
        HttpRequestManager.getInstance().cancel(this.detailTag);
        HttpRequestManager.getInstance().cancel(this.buyTag);
    }

    //查询是否已购买
    public boolean isPurchased() {
        return this.purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public PreCourseDetailBean getCourseDetail() {
        return this.courseDetail;
    }

    public final void setCourseDetail(PreCourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void release() {
        cancelRequests();
    }

    public void queryTradeCredit(PayTradeBean payTrade) {
        CreditApi.queryTradeCredit(payTrade.getTradeId(), UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<QueryTradeCreditRes>(context, "QueryTradeCreditVal") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showTradeFailed();
                    }

                    @Override
                    public void onValue(QueryTradeCreditRes creditRes) {
                        // A null response, or a credit value of 0 or less, is handled the same way
                        // as a failed request.
                        if (creditRes != null && creditRes.getCreditValue() > 0) {
                            view.showTradeCredit(creditRes);
                        } else {
                            view.showTradeFailed();
                        }
                    }
                });
    }
}
