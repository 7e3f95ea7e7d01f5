/*
 * Loads and holds the data behind the math course detail screen and reports each result to
 * MathCourseDetailView. loadCourseDetail fetches the course and the trial-camp subscription
 * together and caches both; loadCoupons and buildCourseStatusText read that cache, so they give
 * nothing until a detail load has succeeded. The other requests (unpaid trade, purchase, trade
 * credit) stand alone and only map their response to view calls. Every request subscribes an
 * HttpRxObserver under a tag string.
 */
package com.dorrotor.niangaomama.math.course;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.pay.res.EducationTradeDetailRes;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import api.CourseApi2;
import api.CreditApi;
import api.TradeRepository;

import app.eventbus.EventBusHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import time.StartTimeHolder;

public class MathCourseDetailPresenter {
    public final MathCourseDetailView view;
    /**
     * Taken once from the view in the constructor and used by every observer except
     * loadCourseDetail's, which uses its own context parameter.
     */
    public final Context context;
    public String courseDetailTag;
    /**
     * Set on a successful detail load and cleared on a failed or empty one; loadCoupons needs it
     * non-null with a non-zero course id.
     */
    public PreCourseDetailBean courseDetail;
    public String couponsTag;
    /**
     * Only stored and returned here; no request reads it.
     */
    public boolean couponsEnabled;
    public ArrayList<KnowledgeCouponsBean> coupons;
    /**
     * Whole zip result of the last successful load; failures leave it as it was, so
     * buildCourseStatusText keeps using the earlier data.
     */
    public DetailBundle detailData;

    public MathCourseDetailPresenter(MathCourseDetailView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    public void loadCourseDetail(Context context, long courseId) {
        long babyId = UserPrefs.getUserId(context);
        // A zero user id means no user: the dialog and loader are closed and nothing is requested
        // or shown.
        if (babyId == 0) {
            view.dismissDialog();
            view.hideLoading();
        } else {
            courseDetailTag = getClass() + "geOverridetMathCourseDetail";
            // zip emits only when both requests have a value; the trial-info request falls back to
            // an empty TrailCampSubscribeInfo on error, so only a detail failure fails the pair.
            Observable<DetailBundle> detailObservable = Observable.zip(
                    CourseApi2.getPreCourseDetail(courseId, babyId),
                    CourseApi2.getTrailCampSubscribeInfo()
                            .onErrorReturnItem(new TrailCampSubscribeInfo()),
                    (courseDetail, trailInfo) -> new DetailBundle(courseDetail, trailInfo));

            detailObservable.subscribe(new HttpRxObserver<DetailBundle>(context, courseDetailTag) {
                @Override
                public void onFail(Throwable e) {
                    String toastMessage = "";
                    // One server code gets a specific message; every other failure shows an empty
                    // one.
                    if (e instanceof ServerException &&
                            ((ServerException) e).getCode() == 199920004) {
                        toastMessage = "课程已下架";
                    }
                    view.hideLoading();
                    // The cache is cleared and nulls are passed so the view shows no stale course.
                    setCourseDetail(null);
                    view.showCourseInfo(null, null);
                    view.showErrorTip(toastMessage);
                }

                @Override
                public void onValue(DetailBundle detailBundle) {
                    view.hideLoading();
                    // A null bundle is handled like a failure, except the tip is null instead of
                    // empty.
                    if (detailBundle == null) {
                        setCourseDetail(null);
                        view.showCourseInfo(null, null);
                        view.showErrorTip(null);
                    } else {
                        detailData = detailBundle;
                        setCourseDetail(detailBundle.courseDetail);

                        view.showCourseInfo(detailBundle.courseDetail, detailBundle.trailInfo);
                        view.showContent();
                    }
                }
            });
        }
    }

    public PreCourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(PreCourseDetailBean courseDetailvalue) {
        this.courseDetail = courseDetailvalue;
    }

    public void loadCoupons() {
        couponsTag = getClass() + "getCoupons";
        // The tag is set even when no request is made; without a loaded detail, or with course id
        // 0, nothing is fetched.
        if (getCourseDetail() != null && getCourseDetail().getCourseId() != 0) {
            CourseApi2.getCoupons(getCourseDetail().getCourseId())
                    .subscribe(new HttpRxObserver<ArrayList<KnowledgeCouponsBean>>(context, couponsTag) {
                        @Override
                        public void onValue(ArrayList<KnowledgeCouponsBean> couponList) {
                            MathCourseDetailPresenter.this.setCoupons(couponList);
                        }
                    });
        }
    }

    public final void setCoupons(ArrayList<KnowledgeCouponsBean> coupons) {
        this.coupons = coupons;
    }

    public ArrayList<KnowledgeCouponsBean> getCoupons() {
        return coupons;
    }

    public void setCouponsEnabled(boolean couponsEnabled) {
        this.couponsEnabled = couponsEnabled;
    }

    public boolean isCouponsEnabled() {
        return couponsEnabled;
    }

    public void queryNoPayTrade(long boxId) {
        // Any non-empty result counts as an unpaid trade; a null or empty list counts as none.
        TradeRepository.checkEducationTrade(1, 4, boxId, 4)
                .subscribe(new HttpRxObserver<List<EducationTradeDetailRes>>(context, this + "queryMathBoxNoPayTrade") {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed check is shown the same as having no unpaid trade.
                        view.showNoUnpaidTrade();
                    }

                    @Override
                    public void onValue(List<EducationTradeDetailRes> list) {
                        if (CollectionUtils.isCollectionEmpty(list)) {
                            view.showNoUnpaidTrade();
                        } else {
                            view.showUnpaidTrade();
                        }
                    }
                });
    }

    public void buyCourse(long tradeId, String accountPeriod, String accountType) {
        CourseApi2.buyBoxCourse(tradeId, accountPeriod, accountType)
                .subscribe(new HttpRxObserver<BuyBoxCourseBean>(context, this + "buyCourse") {

                    @Override
                    public void onFail(Throwable e) {
                        // Loading is hidden on every failure, but an error message is shown only
                        // for a ServerException.
                        view.hideLoading();
                        if (e instanceof ServerException) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(BuyBoxCourseBean buyBoxCourseBean) {
                        // After the result is shown, a StartTimeHolder carrying the bought course
                        // id is posted on the event bus for any subscriber.
                        view.showBuyResult(buyBoxCourseBean);

                        view.hideLoading();
                        EventBusHelper.post(new StartTimeHolder(buyBoxCourseBean.getCourseId()));
                    }
                });
    }

    public void queryTradeCredit(PayTradeBean payTradeBean) {
        CreditApi.queryTradeCredit(payTradeBean.getTradeId(), UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<QueryTradeCreditRes>(context, this + "QueryTradeCreditVal") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showNoCredit();
                    }

                    @Override
                    public void onValue(QueryTradeCreditRes queryTradeCreditRes) {
                        // A null response, a credit of zero or less, and a failed request all end
                        // in showNoCredit.
                        if (null != queryTradeCreditRes && queryTradeCreditRes.getCreditValue() > 0) {
                            view.showCredit(queryTradeCreditRes);
                        } else {
                            view.showNoCredit();
                        }
                    }
                });
    }

    /**
     * Example with title "X": bought gives "X_已购"; not bought with an empty source and trailInfo
     * count 0 gives "X_未购_未领体验课", while a non-zero count or null trailInfo gives "X_未购_已领体验课"; a
     * non-empty source stops at "X_未购". An empty title drops "X_", and no cached detail gives "".
     */
    public String buildCourseStatusText(String source) {
        if (detailData != null) {
            StringBuilder courseStatusBuilder = new StringBuilder();
            if (detailData.courseDetail != null) {
                if (!TextUtils.isEmpty(detailData.courseDetail.getTitle())) {
                    courseStatusBuilder.append(detailData.courseDetail.getTitle()).append("_");
                }
                if (detailData.courseDetail.isBuy()) {
                    courseStatusBuilder.append("已购");
                } else {
                    courseStatusBuilder.append("未购");
                    if (TextUtils.isEmpty(source)) {
                        courseStatusBuilder.append("_");
                        courseStatusBuilder.append((detailData.trailInfo == null
                                || detailData.trailInfo.getCount() != 0) ? "已领体验课" : "未领体验课");
                    }
                }
                return courseStatusBuilder.toString();
            }
        }
        return "";
    }

    /**
     * Pairs the two zipped responses so a single observer receives both.
     */
    public static class DetailBundle {
        public PreCourseDetailBean courseDetail;
        public TrailCampSubscribeInfo trailInfo;

        public DetailBundle(PreCourseDetailBean courseDetail, TrailCampSubscribeInfo trailInfo) {
            this.courseDetail = courseDetail;
            this.trailInfo = trailInfo;
        }
    }
}
