/*
 * Static calls for free-course content: week-book lists, nodes and home page, childcare and radio
 * node lists and details, play progress, subscription, and share statistics. Each builds a
 * request, calls the free-course service from ServiceFactory and composes RxHelper.handleResult.
 * Two methods change input before sending anything. getWeekBookNodeList treats a courseId of -1 as
 * absent. updatePlayPercent checks login and caps the percentage.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.free_course.ShareReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeListReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioDetailReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioNodeListReq;
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq;
import com.dorrotor.base_lib.net.req.promote.SubscribeReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookListReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeListReq;
import com.dorrotor.base_lib.net.req.week_book.HomeLoreReq;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

public class FreeCourseModel {
    public static Observable<WeekBookListRes> getWeekBookList() {
        // The request is built with its no-argument constructor and sent with no fields set.
        WeekBookListReq weekBookListReq = new WeekBookListReq();
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getWeekBookList(weekBookListReq)
                .compose(RxHelper.<WeekBookListRes>handleResult());
    }

    public static Observable<WeekBookNodeListBean> getWeekBookNodeList(long courseId, long categoryId) {
        WeekBookNodeListReq weekBookNodeListReq = new WeekBookNodeListReq(categoryId);
        // A value of -1 marks "no course". getWeekBookNodeList(-1, 7) sends only categoryId 7,
        // while getWeekBookNodeList(3, 7) also sets courseId 3. Any other value, including 0, is
        // set on the request.
        if (courseId != -1) {
            weekBookNodeListReq.setCourseId(courseId);
        }
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getWeekBookNodeList(weekBookNodeListReq)
                .compose(RxHelper.<WeekBookNodeListBean>handleResult());
    }

    public static Observable<WeekBookNodeDetailBean> getWeekBookNodeDetail(long relaId, long categoryId) {
        // relaId and categoryId are passed to the constructor in that order.
        WeekBookNodeDetailReq weekBookNodeDetailReq = new WeekBookNodeDetailReq(relaId, categoryId);
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getWeekBookNodeDetail(weekBookNodeDetailReq)
                .compose(RxHelper.<WeekBookNodeDetailBean>handleResult());
    }

    /**
     * 更新播放进度，未登录时返回错误
     */
    public static Observable<String> updatePlayPercent(long relaId, long sourceId, long courseId, int bizType, float playPercent) {
        // Login is checked when this method is called, not when the returned Observable is
        // subscribed. A login change between the two does not change which branch was taken.
        if (LoginUtils.isLogin()) {
            // Math.min caps progress at 1f: 1.25f is sent as 1.0f, and 0.6f stays 0.6f. Values
            // below zero are not raised.
            PlayBehaviorReq playBehaviorReq = new PlayBehaviorReq(relaId, sourceId, courseId, bizType, Math.min(playPercent, 1f));
            return ServiceFactory.getServiceFactory()
                    .getFreeCourseService()
                    .update(playBehaviorReq)
                    .compose(RxHelper.<String>handleResult());
        }

        // When logged out, no request is made. Instead each subscriber receives an
        // IllegalStateException through onError.
        return Observable.create(emitter -> {
            try {
                emitter.onError(new IllegalStateException("未登录"));
            } catch (Exception e) {
                // Any exception thrown while signalling onError is caught and printed, so it does
                // not leave the create callback.
                e.printStackTrace();
            }
        });
    }

    /**
     * 育儿路上作伴列表
     *
     * @param currentPage 当前页数
     * @param pageSize    每页条数
     */
    public static Observable<ChildcareNodeListResponse> getChildcareNodeList(int currentPage, int pageSize, int searchType) {
        // currentPage, pageSize and searchType pass unchanged into the request, in that
        // constructor order.
        ChildcareNodeListReq nodeListReq = new ChildcareNodeListReq(currentPage, pageSize, searchType);
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getChildcareNodeList(nodeListReq)
                .compose(RxHelper.<ChildcareNodeListResponse>handleResult());
    }


    /**
     * 尼格电台列表
     */
    public static Observable<ChildcareNodeListResponse> getNicoRadioNodeList(int currentPage, int pageSize, int searchType) {
        // This has the same parameters and response type as getChildcareNodeList, but uses its own
        // request type and endpoint.
        NicoRadioNodeListReq nodeListReq = new NicoRadioNodeListReq(currentPage, pageSize, searchType);
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getNicoRadioNodeList(nodeListReq)
                .compose(RxHelper.<ChildcareNodeListResponse>handleResult());
    }

    /**
     * 育儿路上作伴节点详情
     */
    public static Observable<ChildcareNodeDetailBean> getChildcareNodeDetail(long relaId, long sourceId) {
        // relaId then sourceId form the request. The radio detail call below uses the same order
        // and the same ChildcareNodeDetailBean response.
        ChildcareNodeDetailReq nodeDetailReq = new ChildcareNodeDetailReq(relaId, sourceId);
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getChildcareNodeDetail(nodeDetailReq)
                .compose(RxHelper.<ChildcareNodeDetailBean>handleResult());
    }


    /**
     * 尼格电台详情
     */
    public static Observable<ChildcareNodeDetailBean> getNicoRadioNodeDetail(long relaId, long sourceId) {
        // This mirrors getChildcareNodeDetail, but with NicoRadioDetailReq and the radio endpoint.
        NicoRadioDetailReq nicoRadioDetailReq = new NicoRadioDetailReq(relaId, sourceId);
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getNicoRadioNodeDetail(nicoRadioDetailReq)
                .compose(RxHelper.<ChildcareNodeDetailBean>handleResult());
    }

    /**
     * 绘本首页
     */
    public static Observable<WeekBookRes> getWeekBookHomeLore() {

        // All three fields below are fixed, so every call sends bizType 5, courseSymbol "weekBook"
        // and searchType 1, and callers cannot vary them.
        HomeLoreReq homeLoreReq = new HomeLoreReq();

        homeLoreReq.setBizType(5);

        homeLoreReq.setCourseSymbol("weekBook");

        homeLoreReq.setSearchType(1);

        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .getWeekBookHomeLore(homeLoreReq)
                .compose(RxHelper.<WeekBookRes>handleResult());

    }

    /**
     * 订阅或取消订阅
     *
     * @param isSubscribe true 订阅 false 取消订阅
     * @param symbol      课程标识
     */
    public static Observable<Boolean> subscribe(boolean isSubscribe, String symbol) {
        // One endpoint serves both directions. Only the operate flag set from isSubscribe differs
        // between subscribing and cancelling for the same symbol.
        SubscribeReq subscribeReq = new SubscribeReq();

        subscribeReq.setCourseSymbol(symbol);

        subscribeReq.setOperate(isSubscribe);

        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .subscribe(subscribeReq)
                .compose(RxHelper.<Boolean>handleResult());
    }

    /**
     * 内容浏览量分享量
     */
    public static Observable<Boolean> statisticsShare(ShareReq shareReq) {
        // The caller builds the ShareReq, and it is sent unchanged.
        return ServiceFactory.getServiceFactory()
                .getFreeCourseService()
                .share(shareReq)
                .compose(RxHelper.<Boolean>handleResult());
    }


}
